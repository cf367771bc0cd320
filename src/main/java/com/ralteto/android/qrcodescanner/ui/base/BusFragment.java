/*
 * Base fragment that joins the shared MainThreadBus only after a subclass calls
 * setRegisterOnBus(true), registering in onResume and unregistering in onPause. Its @Subscribe
 * methods therefore receive events only while the fragment is resumed.
 */
package com.ralteto.android.qrcodescanner.ui.base;

import android.support.v4.app.Fragment;

public class BusFragment extends Fragment {

    private boolean isRegisterOnBus = false;

    @Override
    public void onResume() {
        super.onResume();
        if(isRegisterOnBus){
            MainThreadBus.getInstance().register(this);
        }
    }

    @Override
    public void onPause() {
        if(isRegisterOnBus) {
            MainThreadBus.getInstance().unregister(this);
        }
        super.onPause();
    }

    public void setRegisterOnBus(boolean isRegisterOnBus){
        this.isRegisterOnBus = isRegisterOnBus;
    }

    protected void postOnBus(Object event){
        MainThreadBus.getInstance().post(event);
    }
}
