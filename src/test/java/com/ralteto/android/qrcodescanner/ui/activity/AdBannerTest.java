/*
 * Checks the placeholder ad banner on CaptureActivity, found by its text inside main_container.
 * The default test uses the app's own ad settings and expects one banner at the bottom. The second
 * test replaces PMCustomizer.getAds through the OtherAds shadow and expects no banner when the
 * scanner entry or its provider is missing. Each activity is destroyed before its test ends.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.util.PMCustomizer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void theScannerEntryShowsThePlaceholderBannerAtTheBottom() {
        // visible() attaches the window, without which isShown could never be true.
        ActivityController<CaptureActivity> controller = start();
        List<View> ads = ads(controller);
        assertEquals(1, ads.size());
        TextView banner = (TextView) ads.get(0);
        assertEquals("Ad", banner.getText().toString());
        // The cast only works if the banner's parent is a FrameLayout; BOTTOM gravity places it
        // along the lower edge.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(banner.isShown());
        controller.pause().stop().destroy();
    }

    /**
     * Shadowing an app class gives this test a sandbox (class loader) of its own. QRScanner is
     * instrumented there, so Robolectric skips its System.loadLibrary, which the JVM allows in one
     * class loader only.
     */
    @Test
    @Config(shadows = OtherAds.class, instrumentedPackages = "com.ralteto.android.qrcodescanner.domain")
    public void withoutTheScannerEntryOrItsProviderNoBannerIsMade() {
        // The first settings have an entry but not under scanner, and the second have a scanner
        // entry with no provider; neither may make a banner.
        for (String json : new String[] {"{\"other\":{\"prov\":\"placeholder\"}}", "{\"scanner\":{}}"}) {
            // The shadow reads this static field when getAds is called, so it must be set before
            // start().
            OtherAds.json = json;
            ActivityController<CaptureActivity> controller = start();
            assertEquals(json, 0, ads(controller).size());
            // Destroyed at once, so the next round starts with a new activity.
            controller.pause().stop().destroy();
        }
    }

    private static ActivityController<CaptureActivity> start() {
        return Robolectric.buildActivity(CaptureActivity.class).setup().visible();
    }

    private static List<View> ads(ActivityController<CaptureActivity> controller) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any text view whose text contains
        // the word, ignoring case, and searches only below main_container.
        ArrayList<View> ads = new ArrayList<>();
        controller.get().findViewById(R.id.main_container)
                .findViewsWithText(ads, "Ad", View.FIND_VIEWS_WITH_TEXT);
        return ads;
    }

    /** Gives the app other ad settings than assets/PMAds.json. */
    @Implements(PMCustomizer.class)
    public static class OtherAds {
        /**
         * Static, because Robolectric creates the shadow instance itself; the value stays set
         * after the test.
         */
        static String json;

        @Implementation
        protected JSONObject getAds() throws JSONException {
            return new JSONObject(json);
        }
    }
}
