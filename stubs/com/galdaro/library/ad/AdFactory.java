/*
 * Stand-in for the ad network library, which is not served: the factory, offering only a
 * placeholder provider.
 */
package com.galdaro.library.ad;

import android.content.Context;

import java.util.Locale;

/**
 * Creates ads for a provider.
 */
public final class AdFactory {

    /** Ad providers known to the stand-in. */
    public enum Provider {
        PLACEHOLDER
    }

    private AdFactory() {
    }

    /** @throws IllegalArgumentException if no provider has that name (case aside) */
    public static Provider adProviderFromString(String name) {
        return Provider.valueOf(name.toUpperCase(Locale.ROOT));
    }

    public static AdBanner createBanner(Provider provider, Context context) {
        return new AdBanner(context);
    }
}
