/*
 * Stand-in for the ad network library, which is not served: the banner shows a plain local
 * placeholder instead of a served ad.
 */
package com.galdaro.library.ad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner placed on one edge of a FrameLayout. Create it with
 * {@link AdFactory#createBanner}. Use it on the main thread.
 */
public class AdBanner implements Ad {

    private static final String TAG = "AdBanner";
    private static final int HEIGHT_DP = 50;
    private static final int TEXT_COLOR = 0xFF222222;
    private static final int BACKGROUND_COLOR = 0xFFDDDDDD;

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
     * Shows the placeholder banner in the container, on the given side (bottom unless TOP), then
     * reports completion to the listener. Loading again reuses the same view. The params and the
     * flag are accepted and ignored.
     */
    public void load(FrameLayout container, Bundle params, Ad.Side side, boolean flag) {
        if (container == null) {
            log("load failed: no container");
            if (listener != null) {
                listener.onAdLoadingError(this, new IllegalArgumentException("container == null"));
            }
            return;
        }
        int gravity = side == Ad.Side.TOP ? Gravity.TOP : Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(HEIGHT_DP), gravity);

        if (bannerView == null) {
            bannerView = createBannerView();
        }
        ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent == container) {
            bannerView.setLayoutParams(layoutParams);
        } else {
            if (parent != null) {
                parent.removeView(bannerView);
            }
            container.addView(bannerView, layoutParams);
        }
        log("placeholder banner loaded at " + (side == Ad.Side.TOP ? "TOP" : "BOTTOM")
                + ", params=" + params);

        if (listener != null) {
            listener.onAdLoadingComplete(this);
        }
    }

    private TextView createBannerView() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setBackgroundColor(BACKGROUND_COLOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("banner clicked");
                if (listener != null) {
                    listener.onAdClicked(AdBanner.this);
                }
            }
        });
        return view;
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
