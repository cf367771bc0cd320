/*
 * Binds the three child views of a PMActionBar to its fields and clears them again. inject looks
 * up each id in source through the finder, throws IllegalStateException naming the id and field as
 * soon as one is not found, and otherwise casts the view and assigns it. The layout holding those
 * ids has to be inflated into source before inject runs.
 */
package com.ralteto.android.qrcodescanner.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class PMActionBar$$ViewInjector {
  /**
   * Views are bound in a fixed order, back icon, then icon, then title, so a failure on a later id
   * leaves the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.view.PMActionBar target, Object source) {
    View view;
    view = finder.findById(source, com.ralteto.android.qrcodescanner.R.id.action_bar_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + com.ralteto.android.qrcodescanner.R.id.action_bar_icon + "' for field 'mBackIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBackIcon = (android.widget.ImageView) view;
    view = finder.findById(source, com.ralteto.android.qrcodescanner.R.id.pm_action_bar_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + com.ralteto.android.qrcodescanner.R.id.pm_action_bar_icon + "' for field 'mIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIcon = (android.widget.ImageView) view;
    view = finder.findById(source, com.ralteto.android.qrcodescanner.R.id.pm_action_bar_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + com.ralteto.android.qrcodescanner.R.id.pm_action_bar_title + "' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (android.widget.TextView) view;
  }

  /**
   * Sets all three fields to null, so the target no longer holds its child views.
   */
  public static void reset(com.ralteto.android.qrcodescanner.ui.view.PMActionBar target) {
    target.mBackIcon = null;
    target.mIcon = null;
    target.mTitle = null;
  }
}
