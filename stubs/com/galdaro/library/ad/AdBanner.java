/*
 * Stand-in for the ad network library, which is not served: the banner shows a plain local
 * placeholder instead of a served ad.
 */
package com.galdaro.library.ad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner placed on one edge of a FrameLayout. Create it with {@link AdFactory#createBanner}.
 */
public class AdBanner implements Ad {

    private static final String TAG = "AdBanner";
    private static final int HEIGHT_DP = 50;

    private final Context context;
    private AdBannerLoadingListener listener;
    private boolean logEnabled;
    private TextView bannerView;

    AdBanner(Context context) {
        this.context = context;
    }

    public void setAdListener(AdBannerLoadingListener listener) {
        this.listener = listener;
    }

    /** Turns on logging of what the banner does. */
    public void enableLog() {
        logEnabled = true;
    }

    /**
     * Shows the placeholder banner in the container, on the given side, then reports completion
     * to the listener. Loading again reuses the same view. The params and the flag are not used.
     */
    public void load(FrameLayout container, Bundle params, Ad.Side side, boolean flag) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(HEIGHT_DP * context.getResources().getDisplayMetrics().density),
                side == Ad.Side.TOP ? Gravity.TOP : Gravity.BOTTOM);
        if (bannerView == null) {
            bannerView = new TextView(context);
            bannerView.setText("Ad");
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setTextColor(0xFF222222);
            bannerView.setBackgroundColor(0xFFDDDDDD);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(AdBanner.this);
                }
            });
            container.addView(bannerView, layoutParams);
        } else {
            bannerView.setLayoutParams(layoutParams);
        }
        if (logEnabled) {
            Log.d(TAG, "placeholder banner loaded at " + side);
        }
        listener.onAdLoadingComplete(this);
    }
}
