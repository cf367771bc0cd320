/*
 * Reads the screen height and width in pixels from the display metrics of the given context's
 * resources at the moment of each call.
 */
package com.ralteto.android.qrcodescanner.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
