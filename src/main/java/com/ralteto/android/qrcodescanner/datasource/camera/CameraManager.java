/*
 * Owns a single Camera object and tracks it through three states, CLOSE, OPEN and PREVIEWING, so
 * that repeated open, preview, stop and close calls are ignored once the camera is already in the
 * target state. Opening either sets up the display at once or leaves that to a later setDisplay
 * call. startPreview needs an open camera. closeDriver stops any preview before it releases the
 * camera. Frames are requested one at a time through requestPreviewFrame.
 */
package com.ralteto.android.qrcodescanner.datasource.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.ralteto.android.qrcodescanner.datasource.camera.open.OpenCameraInterface;
import com.ralteto.android.qrcodescanner.util.LogUtils;

import java.io.IOException;

public class CameraManager {

    private static final String TAG = LogUtils.makeLogTag(CameraManager.class);

    /**
     * Public so CameraProxy can hand the camera to its listener and build dialogs from the
     * context.
     */
    public Context context;
    public Camera camera;
    private States currentState;
    private CameraConfiguration configuration;

    public CameraManager(Context context) {
        this.context = context;
        this.configuration = new CameraConfiguration(context);
        this.currentState = States.CLOSE;
    }

    /**
     * Reuses a camera object that is already held. Orientation and the preview surface are set
     * before parameters are applied. If the camera rejects the parameters, this is only logged,
     * and the camera still counts as open.
     */
    public synchronized void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        if(!isOpen()){
            if (camera == null) {
                camera = OpenCameraInterface.open();
                if (camera == null) {
                    throw new IOException("No camera was found!!!");
                }
            }
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setPreviewDisplay(surfaceHolder);

            try {
                configuration.initFromCameraParameters(camera);
            } catch (RuntimeException re) {
                Log.w(TAG, "Camera rejected parameters!!!");
            }
            currentState = States.OPEN;
        }
    }

    /**
     * Opens without a surface or orientation; callers follow up with setDisplay to attach both.
     */
    public synchronized void openDriver() throws IOException {
        if(!isOpen()){
            if (camera == null) {
                camera = OpenCameraInterface.open();
                if (camera == null) {
                    throw new IOException("No camera was found!!!");
                }
            }
            currentState = States.OPEN;
        }
    }

    /**
     * Does nothing when the camera was closed after openDriver, as when the screen is left while
     * the camera opens.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) throws IOException {
        if (camera == null) {
            return;
        }
        try {
            configuration.initFromCameraParameters(camera);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters!!!");
        }
        camera.setPreviewDisplay(surfaceHolder);
        camera.setDisplayOrientation(getDisplayOrientation());
    }

    /**
     * Combines the mounting angle of camera 0 with the screen rotation. For a back camera with
     * orientation 90 and the screen at ROTATION_90, the result is (90 - 90 + 360) % 360 = 0. For a
     * front camera with orientation 270 and rotation 0, the sum is 270, and (360 - 270) % 360 = 90
     * undoes the mirroring.
     */
    public int getDisplayOrientation(){
        int rotation;
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + rotation) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo, e.g. orientation 0 with
            // rotation 270 gives 0 - 270 + 360 = 90.
            result = (info.orientation - rotation + 360) % 360;
        }

        return result;
    }

    /**
     * The state guard keeps a second call during preview from restarting it.
     */
    public synchronized void startPreview() {
        if(camera != null && !isPreviewing()){
            camera.startPreview();
            currentState = States.PREVIEWING;
        }
    }

    public synchronized void stopPreview() {
        if(camera != null && isPreviewing()){
            // Pending autofocus is cancelled before the preview stops. The state falls back to
            // OPEN rather than CLOSE, so startPreview can resume without reopening the camera.
            camera.cancelAutoFocus();
            camera.stopPreview();
            currentState = States.OPEN;
        }
    }

    /**
     * stopPreview runs first so autofocus and the preview state are reset. Clearing the field lets
     * the next openDriver obtain a fresh camera.
     */
    public synchronized void closeDriver() {
        if(camera != null){
            stopPreview();
            camera.release();
            camera = null;
            currentState = States.CLOSE;
        }
    }

    public boolean isOpen(){
        return currentState == States.OPEN || currentState == States.PREVIEWING;
    }

    private boolean isPreviewing(){
        return currentState == States.PREVIEWING;
    }

    private boolean isClose(){
        return currentState == States.CLOSE;
    }

    /**
     * Registers a callback for the next frame only, and passing null removes a pending one. Does
     * nothing when no camera is held.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    private enum States{
        CLOSE, OPEN, PREVIEWING
    }
}
