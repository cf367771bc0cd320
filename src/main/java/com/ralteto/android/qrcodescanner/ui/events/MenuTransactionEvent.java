/*
 * Event that carries a fragment to show in the left drawer container. The receiver calls
 * applyTransaction with its FragmentManager to swap the fragment in, and getMenuTitle is null when
 * the one-argument constructor was used.
 */
package com.ralteto.android.qrcodescanner.ui.events;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralteto.android.qrcodescanner.R;

public class MenuTransactionEvent{

    private Fragment newFragment;
    private int idContainerMenu = R.id.left_drawer_content;
    private String menuTitle;

    public MenuTransactionEvent(Fragment newFragment) {
        this.newFragment = newFragment;
    }

    public MenuTransactionEvent(Fragment newFragment, String menuTitle) {
        this.newFragment = newFragment;
        this.menuTitle = menuTitle;
    }

    public void applyTransaction(FragmentManager fm){
        FragmentTransaction ft = fm.beginTransaction();
        // Adding the swap to the back stack lets Back restore the previous drawer fragment. The
        // incoming fragment is tagged "Menu".
        ft.addToBackStack(null);
        ft.replace(idContainerMenu, newFragment, "Menu");
        ft.commit();
    }

    public String getMenuTitle(){
        return menuTitle;
    }
}
