/*
 * Builds log tags that fit Android's length limit and wraps Log calls.
 */
package com.ralteto.android.qrcodescanner.util;

import android.util.Log;

/**
 * Logging helpers.
 */
public final class LogUtils {

    /**
     * Longest tag Log accepts on older Android versions.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    /**
     * @return the class's simple name, cut to at most 23 characters
     */
    public static String makeLogTag(Class<?> cls) {
        // Example: a 30-character simple name keeps its first 23 characters; shorter names are
        // unchanged.
        String name = cls.getSimpleName();
        return name.length() > MAX_LOG_TAG_LENGTH ? name.substring(0, MAX_LOG_TAG_LENGTH) : name;
    }

    /**
     * Logs at debug level, only when debug is true.
     */
    public static void LOGD(boolean debug, String tag, String message) {
        // The caller's flag decides; the message string is built before the call either way.
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void LOGE(String tag, String message, Throwable cause) {
        // Log.e also writes the cause's stack trace.
        Log.e(tag, message, cause);
    }
}
