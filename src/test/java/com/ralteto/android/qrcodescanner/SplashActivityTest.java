/*
 * Checks that SplashActivity starts CaptureActivity and finishes itself, both on a plain launch
 * and after a pause and resume during its animation. The first test uses
 * StartApp.awaitNextActivity to run the main looper until a start is recorded. The second makes
 * background tasks run inline, so idling the looper is all it needs.
 */
package com.ralteto.android.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheScanScreenAndFinishes() throws Exception {
        // setup() takes the activity through create, start and resume to a visible window, and
        // with that the splash timer begins.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = StartApp.awaitNextActivity(splash);

        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingMidAnimationAndComingBackOpensTheScanScreenOnce() {
        // AsyncTask work now runs on the calling thread, so the splash's background check ends at
        // once and 3 s of looper time is enough to reach the start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();

        // Pausing and resuming mid-animation must still give exactly one start: the first recorded
        // intent is CaptureActivity, and the next poll must find nothing.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(CaptureActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
