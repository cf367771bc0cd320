/*
 * Checks which activity the handler from ResultHandlerFactory starts for a scanned text, by
 * reading the intent it records on a real CaptureActivity, and the uri extra the browser gets. A
 * mailto text that holds a video link still goes to the player, so the order in which the factory
 * checks texts matters.
 */
package com.ralteto.android.qrcodescanner.domain.decodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.activity.BrowserActivity;
import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.activity.YoutubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlerFactoryTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity, and
     * each open() call uses up one recorded intent.
     */
    private final CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

    @Test
    public void youtubeComesBeforeMailtoBeforeTheBrowser() {
        assertEquals(YoutubePlayerActivity.class.getName(),
                open("mailto:someone@example.org?body=https://www.youtube.com/watch?v=abc").getComponent().getClassName());
        // The scheme is matched regardless of case, so Mailto still gives a SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, open("Mailto:someone@example.org").getAction());
        assertEquals(BrowserActivity.class.getName(), open("https://www.example.org/").getComponent().getClassName());
    }

    @Test
    public void theBrowserGetsAnHttpUrlWithoutTheUrlBase() {
        assertEquals("http://www.example.org/page", open("www.example.org/page").getStringExtra("uri"));
        assertEquals("HTTP://WWW.EXAMPLE.ORG/PAGE", open("HTTP://WWW.EXAMPLE.ORG/PAGE").getStringExtra("uri"));
        String base = activity.getString(R.string.base);
        // The R.string.base prefix is cut off, and only the rest is handed to the browser.
        assertEquals("https://www.example.org/page", open(base + "https://www.example.org/page").getStringExtra("uri"));
    }

    private Intent open(String text) {
        ResultHandlerFactory.makeResultHandler(text).execute(activity);
        // Returns null if the handler started nothing, and the callers' getComponent or getAction
        // would then throw.
        return shadowOf(activity).getNextStartedActivity();
    }
}
