/*
 * Binds the web layout's WebView and ProgressBar to WebFragment's fields. inject finds each id in
 * the source through the finder, throws IllegalStateException when one is missing, and casts it.
 * reset nulls both fields.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class WebFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.fragments.WebFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.main_activity_webView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230825' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // initViews configures and loads this WebView, so it must be bound before initViews runs.
    target.mWebView = (android.webkit.WebView) view;
    view = finder.findById(source, R.id.main_activity_progressbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230826' for field 'mProgressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mProgressBar = (android.widget.ProgressBar) view;
  }

  public static void reset(com.ralteto.android.qrcodescanner.ui.fragments.WebFragment target) {
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
