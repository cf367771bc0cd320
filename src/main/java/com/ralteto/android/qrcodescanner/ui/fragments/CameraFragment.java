/*
 * Scans codes through the camera, sends the decoded text to a server lookup, and acts on what
 * comes back. The fragment is retained and listens on the bus while resumed, and the camera opens
 * once the SurfaceView's surface exists. CameraProxy reports through onCameraReady and
 * onDecodeSucceeded. A decode shows a progress dialog and calls APIService.fetchVisualizations.
 * The subscribers for VisualizationsDownloadedEvent and ShowWebViewEvent then close that dialog
 * and open content, ask the user to choose, or restart decoding.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.datasource.camera.CameraProxy;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.domain.APIService;
import com.ralteto.android.qrcodescanner.ui.activity.MultimediaContentActivity;
import com.ralteto.android.qrcodescanner.ui.base.BusFragment;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.ralteto.android.qrcodescanner.ui.events.ShowWebViewEvent;
import com.ralteto.android.qrcodescanner.ui.events.VisualizationsDownloadedEvent;
import com.ralteto.android.qrcodescanner.util.BeepManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CameraFragment extends BusFragment implements SurfaceHolder.Callback , CameraProxy.OnCameraWorkerListener, MultiVisualizationDialog.OnOptionChoosed {
    
    public static final String TAG = CameraFragment.class.getSimpleName();
    private static final String ARG_VISUALIZATIONS = "Visualizations";

    @InjectView(R.id.activity_capture_surface)
    SurfaceView surfaceView;

    /**
     * Created on the first onResume and released in onDestroy. Because the instance is retained,
     * it is kept across configuration changes.
     */
    private CameraProxy cameraProxy;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean hasSurface = false;
    private BeepManager beepManager;

    public CameraFragment(){
        // Retaining the instance keeps cameraProxy and beepManager across activity recreation.
        // Turning on bus registration lets the @Subscribe methods below receive events while the
        // fragment is resumed.
        setRetainInstance(true);
        setRegisterOnBus(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_camera, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume builds these objects, since the fields survive later pause and
        // resume cycles.
        if (cameraProxy == null) {
            beepManager = new BeepManager(getActivity());
            cameraProxy = new CameraProxy(getActivity());
            cameraProxy.setCameraListener(this);
        }

        // If the surface already exists the camera opens right away. Otherwise the registered
        // callback's surfaceCreated opens it once the surface appears.
        if (hasSurface) {
            cameraProxy.initCamera();
        }else{
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // The callback is removed only when no surface arrived, matching the addCallback branch in
        // onResume.
        if(!hasSurface){
            surfaceView.getHolder().removeCallback(this);
        }
        cameraProxy.closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        cameraProxy.releaseCamera();
        super.onDestroy();
    }

    @Subscribe
    public void visualizationDownloadedEvent(VisualizationsDownloadedEvent ev){
        // Dismisses the progress dialog shown in onDecodeSucceeded.
        AppDialogFragment.closeDialog(getFragmentManager());
        ArrayList<Visualization> visualizations = ev.getVisualizations();

        // With more than one result the user picks one, with exactly one it opens directly, and
        // with none a toast is shown and decoding restarts so scanning continues.
        if(visualizations.size() > 1) {
            MultiVisualizationDialog dialog =  createMultiVisualizationDialog(visualizations);
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }else if(visualizations.size() == 1){
            MultimediaContentActivity.startActivity(getActivity(), visualizations.get(0));
        }else{
            Toast.makeText(getActivity(), "Los resultados no se encuentran disponibles", Toast.LENGTH_SHORT).show();
            cameraProxy.startDecode();
        }
    }

    private MultiVisualizationDialog createMultiVisualizationDialog(ArrayList<Visualization> visualizations){
        String[] options = new String[visualizations.size()];
        int index = 0;
        for(Visualization v: visualizations){
            String title = "";
            // getType is used as an ordinal into VISUALIZATION_TYPE, so it must match the enum's
            // declaration order. A type that none of the four cases covers gets an empty label.
            switch (Visualization.VISUALIZATION_TYPE.values()[v.getType()]){
                case PMWebHashType:
                    title = "Abrir Navegador";
                    break;
                case PMVideoHashType:
                    title = "Reproducir Vídeo";
                    break;
                case PMImageGalleryHashType:
                    title = "Galería de imágenes";
                    break;
                case PMVideoGalleryHashType:
                    title = "Galería de vídeos";
                    break;
            }
            // Labels keep the list's order, so option i corresponds to visualizations.get(i) in
            // onOptionChoosed.
            options[index++] = title;
        }
        MultiVisualizationDialog dialog = MultiVisualizationDialog.newInstance(options, null);
        dialog.setCancelable(false);
        dialog.setTargetFragment(this, 0);
        // The list travels in the dialog's arguments, so onOptionChoosed reads it back from the
        // dialog instead of from a field here.
        dialog.getArguments().putParcelableArrayList(ARG_VISUALIZATIONS, visualizations);

        return dialog;
    }

    @Subscribe
    public void showURLEvent(ShowWebViewEvent ev){
        AppDialogFragment.closeDialog(getFragmentManager());
        // The cast requires the hosting activity to extend BusFragmentActivity.
        ev.getCommand().execute((BusFragmentActivity)getActivity());
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!hasSurface) {
            hasSurface = true;
            // The guard stops a repeated surfaceCreated from opening the camera twice.
            cameraProxy.initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated before reopening the
        // camera.
        hasSurface = false;
    }

    @Override
    public void onOptionChoosed(MultiVisualizationDialog dialog, int position) {
        ArrayList<Visualization> visualizations = dialog.getArguments().getParcelableArrayList(ARG_VISUALIZATIONS);
        MultimediaContentActivity.startActivity(getActivity(), visualizations.get(position));
    }

    @Override
    public void onCancel(MultiVisualizationDialog dialog) {
        dialog.dismiss();
        // Cancelling restarts the preview and decoding so another code can be scanned.
        cameraProxy.startPreview();
        cameraProxy.startDecode();
    }

    @Override
    public void onCameraReady(Camera camera) {
        if (hasSurface) {
            // Display and preview setup touch the SurfaceView's holder, so they are posted to the
            // UI thread. They are skipped when the surface is gone.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cameraProxy.setDisplay(surfaceView.getHolder());
                    cameraProxy.startPreview();
                    cameraProxy.startDecode();
                }
            });
        }
    }

    @Override
    public void onDecodeSucceeded(String content) {
        // The spinner stays up until one of the bus subscribers above calls closeDialog.
        AppDialogFragment.showProgressDialog(getFragmentManager(), R.string.loading);
        beepManager.playBeepSoundAndVibrate();
        APIService.fetchVisualizations(getActivity(), content);
    }

    public void startDecode(){
        cameraProxy.startDecode();
    }

    public void stopDecode() {
        cameraProxy.stopDecode();
    }
}
