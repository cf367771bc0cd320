/*
 * Binds CaptureActivity's four view fields to views found in a source and wires the menu icon's
 * click to the activity's onMenuIcon. inject fills the fields once the layout exists, and reset
 * clears them again.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.view.DrawerLayout;
import com.ralteto.android.qrcodescanner.ui.view.PMActionBar;

// Generated code from Butter Knife. Do not modify!
public class CaptureActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity target, Object source) {
    // One local is reused for each lookup. Every id is required, so the first missing view throws
    // IllegalStateException and leaves the later fields unset.
    View view;
    view = finder.findById(source, R.id.drawer_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230799' for field 'drawerLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findById(source, R.id.menu_action_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230806' for field 'mCustomActionBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCustomActionBar = (PMActionBar) view;
    view = finder.findById(source, R.id.redbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230804' for field 'mRedBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRedBar = view;
    view = finder.findById(source, R.id.redbarlayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230803' for field 'mRedBarLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRedBarLayout = view;
    view = finder.findById(source, R.id.menu_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230802' for method 'onMenuIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The clicked view is cast to ImageView before onMenuIcon is called. The view with id
    // menu_icon must therefore be an ImageView, or each click throws ClassCastException.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onMenuIcon((ImageView) p0);
        }
      });
  }

  /**
   * Sets only the four view fields back to null; the click listener installed by inject stays on
   * its view.
   */
  public static void reset(com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity target) {
    target.drawerLayout = null;
    target.mCustomActionBar = null;
    target.mRedBar = null;
    target.mRedBarLayout = null;
  }
}
