/*
 * Initializes app-wide services when the process starts. PMCustomizer is set up first, and its
 * secret, sandbox flag and sender id then configure MASClient and its push registration, whose
 * notifications open CaptureActivity. setFromNotification records whether the app was reached from
 * a notification and from which sender.
 */
package com.ralteto.android.qrcodescanner;

import android.app.Application;

import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.util.PMCustomizer;
import com.galdaro.mas.android.library.v3.MASClient;

public class App extends Application {

    private String senderId;
    private boolean fromNotification;

    @Override
    public void onCreate() {
        super.onCreate();

        PMCustomizer.init(this);
        PMCustomizer customizer = PMCustomizer.get();

        MASClient.init(this, customizer.getAppSecret(), customizer.isSandbox(), false, true);
        MASClient.MAS().registerForPushNotifications(this, customizer.getSenderId(), R.drawable.ic_launcher, CaptureActivity.class);

    }

    public void setFromNotification(boolean from, String senderId){
        fromNotification = from;
        this.senderId = senderId;
    }

}
