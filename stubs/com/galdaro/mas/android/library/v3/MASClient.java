/*
 * Stand-in for the maker's push/analytics library, which is not served: there is no server, so
 * push registration is only remembered locally and the notification state comes from a local
 * preference.
 */
package com.galdaro.mas.android.library.v3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Entry point of the push library. Call {@link #init} once (from the Application), then use
 * {@link #MAS()}.
 */
public final class MASClient {

    /** SharedPreferences file holding the user's notification preference. */
    public static final String PREFS_NAME = "mas";
    /** Boolean key in {@link #PREFS_NAME}; notifications are on when it is missing. */
    public static final String KEY_NOTIFICATIONS_ENABLED = "notifications_enabled";

    private static final String TAG = "MAS";

    private static MASClient instance;

    private final Context context;
    private final boolean sandbox;
    private String senderId;

    private MASClient(Context context, boolean sandbox) {
        this.context = context;
        this.sandbox = sandbox;
    }

    /**
     * Creates the client. Only the application context is kept; there is no server, so the app
     * secret and the two trailing flags are not used.
     */
    public static void init(Context context, String appSecret, boolean sandbox, boolean flag1,
                            boolean flag2) {
        instance = new MASClient(context.getApplicationContext(), sandbox);
    }

    /** @throws IllegalStateException if init has not been called */
    public static MASClient MAS() {
        if (instance == null) {
            throw new IllegalStateException("MASClient.init has not been called");
        }
        return instance;
    }

    /** Remembers the push registration. Nothing is sent anywhere; it is only logged. */
    public void registerForPushNotifications(Context context, String senderId, int iconResId,
                                             Class<?> activityClass) {
        this.senderId = senderId;
        Log.i(TAG, "Registered for push notifications: senderId=" + senderId + ", activity="
                + activityClass.getName() + ", sandbox=" + sandbox);
    }

    /**
     * True when a sender id has been registered and the user's preference
     * ({@link #KEY_NOTIFICATIONS_ENABLED} in {@link #PREFS_NAME}, default true) is on. Answered
     * from local state; the flag is not used.
     */
    public boolean isNotificationEnabled(boolean flag) {
        return !TextUtils.isEmpty(senderId)
                && context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * Returns a new fragment listing the notifications received. No pushes arrive in the
     * stand-in, so the list is always empty.
     */
    public Fragment getNotificationFragmentSupport() {
        return new NotificationsFragment();
    }

    /**
     * List of received notifications, built in code. Public with a no-arg constructor so the
     * FragmentManager can recreate it.
     */
    public static class NotificationsFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);

            ListView listView = new ListView(context);
            root.addView(listView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView emptyView = new TextView(context);
            emptyView.setText("No notifications");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.DKGRAY);
            root.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            listView.setEmptyView(emptyView);
            listView.setAdapter(new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, new ArrayList<String>()));
            return root;
        }
    }
}
