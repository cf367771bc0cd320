/*
 * Stand-in for the ad network library, which is not served: the banner listener.
 */
package com.galdaro.library.ad;

/**
 * Receives what happens to a banner.
 */
public interface AdBannerLoadingListener {

    void onAdLoadingComplete(Ad ad);

    void onAdLoadingError(Ad ad, Exception error);

    void onAdDismiss(Ad ad);

    void onAdClicked(Ad ad);
}
