/*
 * Shows one URL in a WebView, with a progress bar that follows page loading. The fragment is
 * retained across configuration changes. It inflates its view once, keeps it in mainView, and
 * returns the same view on later onCreateView calls. onDetach removes that view from its old
 * parent so it can be attached again. Links the user follows load in the same WebView.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralteto.android.qrcodescanner.R;

/**
 * Fragmento que contiene un WebView. Este se utiliza para poder vizualizar cualquier tipo de pagina
 * WEB.
 *
 *
 */
public class WebFragment extends Fragment {

    public static final String ARG_URL = "arg_url";

    @InjectView(R.id.main_activity_webView)
    WebView mWebView;

    @InjectView(R.id.main_activity_progressbar)
    ProgressBar mProgressBar;

    private String url;

    private View mainView;

    public static WebFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);

        WebFragment fragment = new WebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public WebFragment() {
        // A retained fragment survives configuration changes with its fields intact, including url
        // and mainView. onCreate is not called again for it.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());

    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            url = arguments.getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated, bound and initialized only on the first call. Later calls return
        // the kept view, so the URL is loaded just once per instance.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_web, container, false);
            ButterKnife.inject(this, mainView);
            initViews();
        }
        return mainView;
    }

    /**
     * Detaches the kept view from its old container so it can be added to a new one. Android
     * refuses to add a view that still has a parent. The fragment manager has usually removed it
     * already.
     */
    @Override
    public void onDetach() {
        // If mainView still had a parent, adding it to a new container would fail.
        if (mainView.getParent() != null)
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        super.onDetach();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        mProgressBar.setIndeterminate(false);
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports.
        mProgressBar.setMax(100);

        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                updateProgressBar(newProgress);

                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than passing the URL on to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // JavaScript is enabled before the first loadUrl so that the initial page can run scripts.
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    private void updateProgressBar(int progress) {
        mProgressBar.setProgress(progress);

        // A finished load empties the bar. For example, progress 40 shows 40, while 100 sets 100
        // and then 0.
        if (progress == 100) {
            mProgressBar.setProgress(0);
        }
    }

}
