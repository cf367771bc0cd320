/*
 * Hosts a single WebFragment in the window's content view and passes it the uri extra, on first
 * creation only.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.os.Bundle;

import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.ralteto.android.qrcodescanner.ui.fragments.WebFragment;

/**
 * In-app browser: shows the page from the "uri" extra in a WebFragment.
 */
public class BrowserActivity extends BusFragmentActivity {

    /**
     * Starters must put the URL under this same key.
     */
    private static final String EXTRA_URI = "uri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // A missing extra is passed on as null.
            String uri = getIntent().getStringExtra(EXTRA_URI);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WebFragment.newInstance(uri))
                    .commit();
        }
    }
}
