/*
 * Builds a device with one back camera, runs the splash until it starts another activity, launches
 * CaptureActivity with that same intent and renders its window to a PNG. addBackCamera and
 * awaitNextActivity are static helpers that other tests share. addBackCamera must run before
 * Camera.open, which finds only cameras registered with ShadowCamera.
 */
package com.ralteto.android.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not a test; run with mvn -B test -Dtest=StartApp): Robolectric, the Android host,
 * creates App and launches SplashActivity on a device with one back camera; once the splash
 * animation and its notification check are done, the CaptureActivity that the splash starts is
 * opened and the scan screen is saved to target/scan-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        addBackCamera();
        // The splash's own intent is passed on unchanged, so any extras it holds reach
        // CaptureActivity as on a device.
        Intent next = awaitNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().visible().get());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, next).setup().visible().get();
        // One second of looper time lets posted layout and fragment work finish before the screen
        // is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = scanner.getWindow().getDecorView();
        // The decor view has a size only because visible() attached and laid it out; a width or
        // height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and opening the stream
        // fails if target does not exist there.
        File png = new File("target/scan-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Scan screen saved to " + png.getAbsolutePath());
    }

    /** The host device's camera: one, facing back, mounted at 90 degrees as on most phones. */
    public static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The orientation is the clockwise turn the sensor image needs to appear upright on the
        // portrait screen; QRScannerTest builds its frames to match.
        info.orientation = 90;
        // Registered as camera id 0, the id that QRScannerTest opens.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Runs the main looper (and lets background tasks finish) until the activity starts another. */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time, 10 s in all, each followed by a 5 ms real sleep
        // so that worker threads can post their results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so a later call returns the
            // next start or null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(5);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
    }
}
