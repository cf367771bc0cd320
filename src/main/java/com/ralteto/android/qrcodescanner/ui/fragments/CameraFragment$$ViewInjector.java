/*
 * Binds CameraFragment's surfaceView field to the activity_capture_surface view found in source
 * and throws IllegalStateException if that view is absent. reset nulls the field so the fragment
 * no longer holds the view.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class CameraFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.fragments.CameraFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.activity_capture_surface);
    // A missing surface fails here at bind time, before onResume ever touches surfaceView.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230810' for field 'surfaceView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.surfaceView = (SurfaceView) view;
  }

  public static void reset(com.ralteto.android.qrcodescanner.ui.fragments.CameraFragment target) {
    target.surfaceView = null;
  }
}
