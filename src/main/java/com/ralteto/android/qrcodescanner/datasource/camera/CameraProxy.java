/*
 * Opens the camera on a dedicated HandlerThread and feeds preview frames to a QR scanner,
 * reporting results through OnCameraWorkerListener. initCamera posts an INIT_CAMERA message, and
 * once the worker has opened the driver it calls onCameraReady. After that, the caller sets the
 * display, starts the preview and calls startDecode. Each decode pass requests one frame, and
 * onPreviewFrame asks for the next until a result arrives. The shared isScanning flag gates this
 * loop, and the stop and close calls clear it.
 */
package com.ralteto.android.qrcodescanner.datasource.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.domain.QRScanner;
import com.ralteto.android.qrcodescanner.domain.Scanner;
import com.ralteto.android.qrcodescanner.util.LogUtils;
import com.galdaro.mas.android.library.v3.notificationpreference.Utils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraProxy implements Camera.PreviewCallback
{

	private static final String TAG = LogUtils.makeLogTag(CameraProxy.class);
	private static final boolean DEBUG = true;
	private WorkerHandler handler;
	private final CameraManager cameraManager;
	private OnCameraWorkerListener onCameraWorkerListener;
	static final int INIT_CAMERA = 0;
	/**
	 * Atomic because it is set by the caller's methods but read in onPreviewFrame, which can run
	 * on a different thread.
	 */
	private AtomicBoolean isScanning;
    private Scanner<String> scanner;

    public interface OnCameraWorkerListener
    {
        void onDecodeSucceeded(String result);
        void onCameraReady(Camera camera);
    }

    public void setCameraListener(OnCameraWorkerListener listener){
        this.onCameraWorkerListener = listener;
    }

	public CameraProxy(Context context)
	{
		LogUtils.LOGD(DEBUG, TAG, "Iniciando hilo y objectos");
		HandlerThread worker = new HandlerThread("CameraWorker");
		worker.start();

		isScanning = new AtomicBoolean(false);
		cameraManager = new CameraManager(context);
		handler = new WorkerHandler(worker.getLooper(), this);
		scanner = new QRScanner(context);
	}

	/**
	 * Returns at once without waiting. A listener must be set beforehand, since the worker calls
	 * it without a null check.
	 */
	public void initCamera()
	{
		Message.obtain(handler, INIT_CAMERA).sendToTarget();
	}

	public void closeCamera()
	{
		LogUtils.LOGD(DEBUG, TAG, "closeCamera");
		// Clears the one-shot callback so no frame is delivered while the camera is released, and
		// drops an opening that has not begun, so the camera is not opened after this close.
		handler.removeMessages(INIT_CAMERA);
		cameraManager.requestPreviewFrame(null);
		isScanning.set(false);
		cameraManager.closeDriver();
	}

	/**
	 * Quits the worker looper after closing, so this instance can no longer open the camera;
	 * closeCamera alone leaves it reusable.
	 */
	public void releaseCamera()
	{
		LogUtils.LOGD(DEBUG, TAG, "releaseCamera");
		closeCamera();
		handler.getLooper().quit();
	}

	public void setDisplay(SurfaceHolder surfaceHolder)
	{
		try
		{
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			cameraManager.setDisplay(surfaceHolder);
		} catch (IOException e)
		{
			LogUtils.LOGE(TAG, e.getMessage(), e);
		}
	}

	public void startPreview()
	{
		cameraManager.startPreview();
	}

	public void stopPreview()
	{
		LogUtils.LOGD(DEBUG, TAG, "para preview camara");
		isScanning.set(false);
		cameraManager.stopPreview();
	}

	/**
	 * The flag is set before the frame request so that the first delivered frame is scanned and
	 * not dropped.
	 */
	public void startDecode()
	{
		LogUtils.LOGD(DEBUG, TAG, "empezar a escanear frames");
		isScanning.set(true);
		cameraManager.requestPreviewFrame(this);
	}

	public void stopDecode()
	{
		LogUtils.LOGD(DEBUG, TAG, "parar el escaneo de frames");
		isScanning.set(false);
		cameraManager.requestPreviewFrame(null);
	}

	private static class WorkerHandler extends Handler
	{
		private final CameraProxy cameraProxy;

		public WorkerHandler(Looper looper, CameraProxy proxy)
		{
			super(looper);
			this.cameraProxy = proxy;
		}

		@Override
		public void handleMessage(Message message)
		{
			switch (message.what)
			{
				case INIT_CAMERA:
					try
					{
						cameraProxy.cameraManager.openDriver();
						LogUtils.LOGD(DEBUG, TAG, "Driver de la camara abierto.");
						// The listener is called on the worker thread, not on the main thread.
						cameraProxy.onCameraWorkerListener.onCameraReady(cameraProxy.cameraManager.camera);
					} catch (IOException e)
					{
						LogUtils.LOGE(TAG, e.getMessage(), e);
					}
					break;
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] bytes, Camera camera) {
		if(isScanning.get()){
			String result = scanner.scanFrame(bytes, camera);
			if(result != null){
				if(Utils.isConnected(cameraManager.context)){
					onCameraWorkerListener.onDecodeSucceeded(result);
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(cameraManager.context);
					builder.setMessage(R.string.no_connection_message)
							.setTitle(R.string.alert);
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							cameraManager.requestPreviewFrame(CameraProxy.this);
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}else{
				cameraManager.requestPreviewFrame(this);
			}
		}
	}
}
