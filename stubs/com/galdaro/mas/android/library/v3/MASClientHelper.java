/*
 * Stand-in for the maker's push/analytics library, which is not served: analytics events are
 * logged locally instead of being sent to the server.
 */
package com.galdaro.mas.android.library.v3;

import android.util.Log;

import java.util.HashMap;

/**
 * Base class for the app's analytics helpers.
 */
public class MASClientHelper {

    private static final String TAG = "MAS";

    protected MASClientHelper() {
    }

    /**
     * Records that a url was read: logs it at INFO level with tag "MAS".
     */
    public static void sendReadUrl(String url, HashMap<String, String> payload) {
        Log.i(TAG, "sendReadUrl url=" + url + " payload=" + payload);
    }
}
