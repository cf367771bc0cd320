/*
 * Stand-in for the maker's push/analytics library, which is not served: tracks locally whether
 * one of the app's activities is in the foreground.
 */
package com.galdaro.mas.android.library.utils;

import android.app.Activity;

/**
 * Foreground tracker, fed by the activities' onResume and onPause.
 */
public final class PMAppStateUtilSupport {

    private static final PMAppStateUtilSupport INSTANCE = new PMAppStateUtilSupport();

    private boolean inForeground;

    private PMAppStateUtilSupport() {
    }

    public static PMAppStateUtilSupport get() {
        return INSTANCE;
    }

    public void onActivityResumed(Activity activity) {
        inForeground = true;
    }

    public void onActivityPaused() {
        inForeground = false;
    }
}
