/*
 * Drives one MediaPlayer for one URL through four flags. The first start() sets the data source
 * and prepares asynchronously; the prepared listener then resizes the surface and starts playback
 * only if no pause() came in between. A SurfaceHolder callback attaches and detaches the display
 * as the surface comes and goes. After release(), the methods do nothing or report defaults to the
 * MediaController that queries this object.
 */
package com.ralteto.android.qrcodescanner.util;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

/**
 * Plays a video URL with a MediaPlayer drawing on a SurfaceView. Playback runs only while it is
 * wanted, that is between start() and pause(). It also serves as the control of its
 * MediaController.
 */
public class VideoPlayer implements MediaController.MediaPlayerControl {

    /**
     * Notified right before playback begins.
     */
    public interface OnVideoStartPlaying {
        void onVideoWillStartPlaying();
    }

    private final SurfaceView surface;
    private final String url;
    private final MediaPlayer mediaPlayer;
    private MediaPlayer.OnErrorListener onErrorListener;
    private OnVideoStartPlaying onVideoStartPlaying;
    private MediaController mediaController;

    /**
     * Set before setDataSource, so later start() calls never retry a failed attempt.
     */
    private boolean dataSourceSet;
    /**
     * True from onPrepared until release; the getters and seekTo check it because the MediaPlayer
     * rejects those calls before preparation.
     */
    private boolean prepared;
    /**
     * Lets a pause() during preparation stop onPrepared from starting playback.
     */
    private boolean playbackWanted;
    private boolean released;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The surface can be created before or after preparation, and the display is attached
            // either way.
            if (!released) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (!released) {
                // Detaches before the surface goes, so the player does not draw into it.
                mediaPlayer.setDisplay(null);
            }
        }
    };

    public VideoPlayer(SurfaceView surface, String url) {
        this.surface = surface;
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The video size is known from this point, so the surface height can be set.
                adjustVideoSizeToFitWidth();
                if (playbackWanted) {
                    if (onVideoStartPlaying != null) {
                        onVideoStartPlaying.onVideoWillStartPlaying();
                    }
                    mp.start();
                }
            }
        });
        surface.getHolder().addCallback(surfaceCallback);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
        // Also kept here so that start() can report a failure that happens before the player runs.
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setOnVideoStartPlaying(OnVideoStartPlaying listener) {
        onVideoStartPlaying = listener;
    }

    /**
     * The first call starts preparing the video, which then plays once prepared. Later calls
     * resume a prepared video. A URL that cannot be set is reported to the error listener as
     * MEDIA_ERROR_UNKNOWN.
     */
    @Override
    public void start() {
        if (released) {
            return;
        }
        // Set first so that onPrepared, if it is still to come, sees the request.
        playbackWanted = true;
        // While preparing, prepared is false and dataSourceSet is true, so repeated calls only set
        // playbackWanted.
        if (prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else if (!dataSourceSet) {
            dataSourceSet = true;
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalArgumentException | IllegalStateException
                    | SecurityException e) {
                if (onErrorListener != null) {
                    // The extra is 0, as there is no finer error code.
                    onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        }
    }

    @Override
    public void pause() {
        // Cleared even before preparation, so onPrepared will not start the video.
        playbackWanted = false;
        if (!released && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Releases the MediaPlayer. Later calls to this player do nothing.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        // With prepared false, the getters return 0 and isPlaying returns false after release.
        prepared = false;
        playbackWanted = false;
        if (mediaController != null) {
            // The controller polls this object, so it is hidden before the player goes.
            mediaController.hide();
        }
        // Removing the callback stops surface events from reaching the released player.
        surface.getHolder().removeCallback(surfaceCallback);
        mediaPlayer.release();
    }

    /**
     * Once the video size is known and the surface has been laid out, sets the surface height so
     * the video fills its width with its own aspect ratio.
     */
    public void adjustVideoSizeToFitWidth() {
        if (released) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int surfaceWidth = surface.getWidth();
        ViewGroup.LayoutParams params = surface.getLayoutParams();
        if (videoWidth <= 0 || videoHeight <= 0 || surfaceWidth <= 0 || params == null) {
            return;
        }
        // Example: a 1080 px wide surface and a 1280x720 video give 1080 * 720 / 1280 = 607 after
        // integer division.
        params.height = surfaceWidth * videoHeight / videoWidth;
        surface.setLayoutParams(params);
    }

    /**
     * Shows the playback controls over the surface. Nothing happens until the surface is
     * attached to a window.
     */
    public void showVideoControls() {
        // Without a window token the controller has nowhere to attach.
        if (released || surface.getWindowToken() == null) {
            return;
        }
        // Created once and reused by later calls.
        if (mediaController == null) {
            mediaController = new MediaController(surface.getContext());
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(surface);
        }
        mediaController.show();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Buffering progress is not tracked, so the controller always sees 0.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return released ? 0 : mediaPlayer.getAudioSessionId();
    }
}
