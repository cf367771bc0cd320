/*
 * Stand-in for the maker's push/analytics library, which is not served: the platform version
 * helper, doing the real check.
 */
package com.galdaro.mas.android.library.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /** True on platforms older than Ice Cream Sandwich (API 14). */
    public static boolean isBeforeIceCreamSandwich() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
