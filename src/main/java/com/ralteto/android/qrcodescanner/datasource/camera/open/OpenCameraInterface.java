/*
 * Scans the camera list for the first back-facing camera and opens it, falling back to camera 0.
 */
package com.ralteto.android.qrcodescanner.datasource.camera.open;

import android.hardware.Camera;

/**
 * Opens the device camera, preferring the first back-facing one.
 */
public final class OpenCameraInterface {

    private OpenCameraInterface() {
    }

    /**
     * Opens the first back-facing camera, or camera 0 when there is none.
     *
     * @return the opened camera, or null if the device has no camera
     */
    public static Camera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        // One CameraInfo is reused; getCameraInfo overwrites it for each index.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        // Camera.open throws a RuntimeException when the camera is in use or cannot be connected,
        // and nothing here catches it.
        return Camera.open(index);
    }
}
