/*
 * Stand-in for the ad network library, which is not served: the factory, offering only a
 * placeholder provider.
 */
package com.galdaro.library.ad;

import android.content.Context;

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

    /**
     * Looks a provider up by name, ignoring case and surrounding spaces.
     *
     * @throws IllegalArgumentException if no provider has that name
     */
    public static Provider adProviderFromString(String name) {
        if (name != null) {
            String trimmed = name.trim();
            for (Provider provider : Provider.values()) {
                if (provider.name().equalsIgnoreCase(trimmed)) {
                    return provider;
                }
            }
        }
        throw new IllegalArgumentException("Unknown ad provider: " + name);
    }

    /** Creates a banner of the given provider. */
    public static AdBanner createBanner(Provider provider, Context context) {
        if (provider == null) {
            throw new IllegalArgumentException("provider == null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        return new AdBanner(context);
    }
}
