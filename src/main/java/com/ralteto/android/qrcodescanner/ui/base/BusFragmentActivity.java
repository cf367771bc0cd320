/*
 * Activity base class with the same opt-in bus registration as BusFragment, tied to onResume and
 * onPause. On versions before Ice Cream Sandwich it also passes the launch intent's notification
 * extras to App and reports resume and pause to PMAppStateUtilSupport itself.
 */
package com.ralteto.android.qrcodescanner.ui.base;

import android.support.v7.app.ActionBarActivity;

import com.ralteto.android.qrcodescanner.App;
import com.galdaro.mas.android.library.utils.PMAppStateUtilSupport;
import com.galdaro.mas.android.library.utils.VersionUtils;

public class BusFragmentActivity  extends ActionBarActivity {

    private boolean isRegisterOnBus = false;

    @Override
    protected void onResume() {
        super.onResume();
        if(isRegisterOnBus){
            MainThreadBus.getInstance().register(this);
        }

        // This runs only before Ice Cream Sandwich. "fromNot" defaults to false and "notSenderId"
        // is null when absent, and both reach App before the resume is reported.
        if(VersionUtils.isBeforeIceCreamSandwich()) {
            boolean fromNotification = getIntent().getBooleanExtra("fromNot", false);
            String senderId = getIntent().getStringExtra("notSenderId");
            App application = (App)getApplication();
            application.setFromNotification(fromNotification,senderId);

            PMAppStateUtilSupport.get().onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isRegisterOnBus){
            MainThreadBus.getInstance().unregister(this);
        }
        if(VersionUtils.isBeforeIceCreamSandwich()) {
            PMAppStateUtilSupport.get().onActivityPaused();
        }
    }

    public void setRegisterOnBus(boolean isRegisterOnBus){
        this.isRegisterOnBus = isRegisterOnBus;
    }

    protected void postOnBus(Object event){
        MainThreadBus.getInstance().post(event);
    }
}
