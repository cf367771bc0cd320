/*
 * Shows a splash logo that fades in while sliding up, and meanwhile runs a notification check in
 * the background. CaptureActivity opens only once both are done. Each one sets its flag and calls
 * startNextActivity, so whichever finishes second makes the switch.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.galdaro.mas.android.library.v3.MASClient;

public class SplashActivity extends BusFragmentActivity {

    /**
     * Both flags are set on the main thread, from onAnimationEnd and onPostExecute.
     */
    boolean isAnimationFinished;
    boolean isTaskFinished;
    private AnimatorSet animSet;
    private NotificationCheckerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags reset on every resume, so each resume restarts the animation and the
        // background task that onPause cancelled.
        isAnimationFinished = false;
        isTaskFinished = false;
        View logo = findViewById(R.id.splash_logo);

        task = new NotificationCheckerTask();
        task.execute();
        startAnim(logo);

    }

    @Override
    protected void onPause() {
        // The cancelled animation must not report an end, or it would count as finished.
        animSet.removeAllListeners();
        animSet.cancel();
        // A cancelled AsyncTask does not call onPostExecute, so the task flag stays false until
        // onResume runs a new task.
        task.cancel(true);
        super.onPause();
    }

    private void startAnim(View view) {
        animSet = new AnimatorSet();
        ObjectAnimator fadeAnim = createFadeInAnimation(view);
        ObjectAnimator moveAnim = createTranslateAnim(view);
        // Played together, the set ends when the 1200 ms slide ends, after the 1000 ms fade has
        // finished.
        animSet.playTogether(fadeAnim, moveAnim);
        animSet.setTarget(view);
        animSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationFinished = true;
                startNextActivity();
            }
        });
        animSet.start();
    }

    private ObjectAnimator createFadeInAnimation(View view) {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f,
                1.0f);
        fadeAnim.setDuration(1000);
        return fadeAnim;
    }

    private ObjectAnimator createTranslateAnim(View view) {
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view,
                "translationY",
                200.0f, 0.0f);
        transYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transYAnim.setDuration(1200);
        return transYAnim;
    }

    private synchronized void startNextActivity(){
        if(isAnimationFinished && isTaskFinished){
            Intent intent = new Intent(getApplication(), CaptureActivity.class);
            startActivity(intent);
            // finish removes the splash, so back does not return to it.
            finish();
        }
    }

    private class NotificationCheckerTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. The return value is not used; only completion matters for
            // the handoff.
            MASClient.MAS().isNotificationEnabled(true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isTaskFinished = true;
            startNextActivity();
        }
    }

}
