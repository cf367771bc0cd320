package com.ralteto.android.qrcodescanner.ui.fragments;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.util.VideoPlayer;

/**
 * Fragmento que se encarga de reproducir un video en en reproductor nativo de Android.
 *
 */
public class VideoPlayerFragment extends Fragment {

    /**
     * Etiqueta del fragmento.
     */
    public static final String TAG = VideoPlayerFragment.class.getSimpleName();
    /**
     * Parametro del fragmento que contiene la URL del video.
     */
    public static final String ARG_VIDEO_URL = "video_url";

    /**
     * Vista del video.
     */
    @InjectView(R.id.fragment_video_player_surfaceview)
    SurfaceView surface;

    /**
     * Progressbar del video.
     */
    @InjectView(R.id.fragment_video_player_progressbar)
    ProgressBar progressBar;

    /**
     * URL del video a reproducir.
     */
    private String videoURL;
    /**
     * Vista principal del video.
     */
    private View mainView;
    /**
     * Instancia del video.
     */
    private VideoPlayer videoPlayer;

    /**
     * Evento lanzado cuando el reproductor de video va a empezar a reproducir.
     */
    private VideoPlayer.OnVideoStartPlaying mVideoStartPlaying = new VideoPlayer.OnVideoStartPlaying() {
        // Hides the spinner once playback is about to begin.
        @Override
        public void onVideoWillStartPlaying() {
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Omnipresente evento que capta el producido cuando la URL introducida es incorrecta o por que
     * nativamente en Android, el gestor de multimedia no soporta ese formato.
     */
    private MediaPlayer.OnErrorListener mVideoPlayerError = new MediaPlayer.OnErrorListener() {
        // Returning false tells MediaPlayer the error was not handled, so it also invokes its
        // OnCompletionListener if one is set.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getActivity(), "No se puede reproducir el video.", Toast.LENGTH_SHORT).show();
            return false;
        }
    };

    /**
     * Contrusctor VACIO requerido por el Fragment.
     */
    public VideoPlayerFragment() {
    }

    /**
     * Instancia nueva del Fragmento de Video, ya con sus parametros de entrada configurados.
     *
     * @param videoURL
     *      URL del video.
     * @return
     *      Instancia nueva con las opciones configuradas.
     */
    public static VideoPlayerFragment newInstance(String videoURL) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_VIDEO_URL, videoURL);

        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // videoURL stays null when the fragment has no arguments.
        readArguments(getArguments());
        Log.e("Video", videoURL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_video_player, container, false);
        // Views must be injected before initViews hands surface to the VideoPlayer.
        ButterKnife.inject(this, mainView);

        initViews();

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // videoPlayer is created in onCreateView, which runs before onResume. Every resume
        // restarts playback on the same instance.
        videoPlayer.start();
    }

    @Override
    public void onPause() {
        // Playback is paused before the superclass call and resumed in onResume, so the video
        // plays only while the fragment is resumed.
        videoPlayer.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The current player is released here; initViews releases the one of an earlier view.
        // Pause and start cycles before this point reuse it.
        videoPlayer.release();
        super.onDestroy();
    }

    /**
     * This only runs when the activity handles configuration changes itself. In that case the view
     * is kept and only refitted to the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoPlayer.adjustVideoSizeToFitWidth();
        videoPlayer.showVideoControls();
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            videoURL = arguments.getString(ARG_VIDEO_URL);
        }
    }

    /**
     * Inicializa elementos graficos y demas objetos.
     */
    private void initViews() {
        // The player draws on the injected SurfaceView. Both listeners are attached right after
        // construction. A player left from an earlier view is released first.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = new VideoPlayer(surface, videoURL);
        videoPlayer.setOnErrorListener(mVideoPlayerError);
        videoPlayer.setOnVideoStartPlaying(mVideoStartPlaying);
    }
}
