/*
 * Fits the camera preview to the screen. initFromCameraParameters reads the camera's current
 * parameters and measures the screen in landscape terms. It lets findBestPreviewSize choose among
 * the supported preview sizes, picks a focus mode, and writes everything back with one
 * setParameters call. Nothing reaches the camera before that final call, so the camera must
 * already be open.
 */
package com.ralteto.android.qrcodescanner.datasource.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Chooses the preview size and focus mode for the screen and applies them to the camera.
 */
public class CameraConfiguration {

    /**
     * Used only to read the display metrics.
     */
    private final Context context;

    public CameraConfiguration(Context context) {
        this.context = context;
    }

    /**
     * Applies the preview size that best fits the screen and a continuous or auto focus mode.
     * A camera that rejects the parameters throws RuntimeException from setParameters.
     */
    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        // Camera sizes are given in landscape terms, so the longer screen side is the width.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = findBestPreviewSize(parameters.getSupportedPreviewSizes(),
                screenWidth, screenHeight);
        // With no fitting size the camera keeps its current preview size.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }

        // A camera that reports no focus modes, or neither of the two preferred ones, keeps its
        // current focus mode.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        camera.setParameters(parameters);
    }

    /**
     * Among the sizes not larger than the screen, picks the one whose aspect ratio is closest to
     * the screen's, the largest on a tie. Returns null when no size qualifies.
     */
    private static Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int screenWidth,
                                                   int screenHeight) {
        if (sizes == null || screenWidth <= 0 || screenHeight <= 0) {
            return null;
        }
        // Example: a 1920x1080 screen gives 1.777...; a 1280x720 size differs from it by 0 and
        // 640x480 by about 0.444, so 1280x720 wins.
        double screenRatio = (double) screenWidth / screenHeight;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes wider or taller than the screen are skipped, and a zero height would divide by
            // zero below.
            if (size.width > screenWidth || size.height > screenHeight || size.height <= 0) {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - screenRatio);
            // Ties compare doubles exactly: on a 1920x1080 screen, 1280x720 and 1920x1080 both
            // differ by 0, so the larger area, 1920x1080, is kept.
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
