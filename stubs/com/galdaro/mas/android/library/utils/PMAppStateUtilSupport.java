/*
 * Stand-in for the maker's push/analytics library, which is not served: tracks locally whether
 * one of the app's activities is in the foreground.
 */
package com.galdaro.mas.android.library.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Foreground tracker, fed by the activities' onResume and onPause.
 */
public final class PMAppStateUtilSupport {

    private static final PMAppStateUtilSupport INSTANCE = new PMAppStateUtilSupport();

    private volatile boolean inForeground;
    private volatile WeakReference<Activity> resumedActivity = new WeakReference<Activity>(null);

    private PMAppStateUtilSupport() {
    }

    public static PMAppStateUtilSupport get() {
        return INSTANCE;
    }

    /** Marks the app as in the foreground and remembers the activity (weakly). */
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<Activity>(activity);
        inForeground = true;
    }

    /** Marks the app as no longer in the foreground. */
    public void onActivityPaused() {
        inForeground = false;
        resumedActivity = new WeakReference<Activity>(null);
    }
}
