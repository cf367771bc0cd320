/*
 * Bridges Robolectric's paused main looper and the app's real worker threads. idleUntil alternates
 * looper time with short real sleeps until a condition holds. createSurface fires the
 * SurfaceHolder callbacks a device would fire when the scan surface appears, and openCamera adds a
 * wait for the preview to it. Both reach the camera manager by reflection through CameraFragment's
 * cameraProxy field, so renaming either field breaks them.
 */
package com.ralteto.android.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralteto.android.qrcodescanner.datasource.camera.CameraManager;
import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.fragments.CameraFragment;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waits for work that the app hands to its worker threads and back to the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper, letting worker threads go on, until the condition holds (10 s at most). */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, not looper time, because the awaited work runs on real
        // threads; each round also moves the looper on by 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition runs on the test thread after each idle, and an exception it throws
            // leaves idleUntil at once.
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Makes the surface that the scan screen's camera fragment waits for, and waits until the
     * camera previews; returns the fragment's camera manager.
     */
    public static CameraManager openCamera(CaptureActivity activity) throws Exception {
        final CameraManager camera = createSurface(activity);
        // The manager's camera field stays null until a worker has opened the camera; isPreviewing
        // turns true once startPreview has run on it.
        idleUntil("the camera preview", () -> camera.camera != null && shadowOf(camera.camera).isPreviewing());
        return camera;
    }

    /** Makes the surface, on which the fragment starts opening the camera; returns its camera manager. */
    public static CameraManager createSurface(CaptureActivity activity) {
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CameraFragment.TAG);
        // getView() must already return the fragment's view, so the activity has to be set up
        // before this is called.
        SurfaceView surface = (SurfaceView) fragment.getView().findViewById(R.id.activity_capture_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates the surface on its own, so surfaceCreated is called on every
        // registered callback, and the fragment begins opening the camera from there.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Two reflective reads, first the fragment's cameraProxy and then its cameraManager; the
        // camera may not be open yet when this returns.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "cameraProxy"), "cameraManager");
    }
}
