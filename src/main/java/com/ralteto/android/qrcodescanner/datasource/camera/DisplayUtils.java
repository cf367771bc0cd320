/*
 * Works out the orientation from the display's pixel size alone, so the answer follows the current
 * display metrics.
 */
package com.ralteto.android.qrcodescanner.datasource.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Display helpers.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * @return Configuration.ORIENTATION_PORTRAIT when the display is taller than wide, otherwise
     *         Configuration.ORIENTATION_LANDSCAPE
     */
    public static int getScreenOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square display, such as 1080x1080, is not taller than wide and is reported as
        // landscape.
        return metrics.heightPixels > metrics.widthPixels
                ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }
}
