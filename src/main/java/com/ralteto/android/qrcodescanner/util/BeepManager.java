/*
 * Plays a short tone through a fresh ToneGenerator, schedules the generator's release on the main
 * looper, then vibrates. The beep and the vibration are independent, so a failed tone still
 * vibrates.
 */
package com.ralteto.android.qrcodescanner.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

/**
 * Beeps and vibrates when a code has been read.
 */
public class BeepManager {

    private static final String TAG = LogUtils.makeLogTag(BeepManager.class);
    /**
     * Also sets the release delay: the generator is released 150 + 50 = 200 ms after the tone
     * starts, once the tone has ended.
     */
    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Context context;
    /**
     * Tied to the main looper, so the delayed release runs there whichever thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the application context is kept, so a retained owner does not leak the activity.
     */
    public BeepManager(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    /**
     * Safe to call from any thread. The tone plays asynchronously, and its generator is released
     * on the main thread once the beep is over.
     */
    public void playBeepSoundAndVibrate() {
        try {
            // A new generator for each call, so overlapping beeps each release their own.
            final ToneGenerator toneGenerator =
                    new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toneGenerator.release();
                }
            }, BEEP_DURATION_MS + 50);
        } catch (RuntimeException e) {
            // ToneGenerator throws when the audio system cannot create it.
            LogUtils.LOGE(TAG, "Could not play the beep", e);
        }

        // When getSystemService gives null, only the tone plays.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }
}
