/*
 * Binds the video player layout's SurfaceView and ProgressBar to the fragment's fields. inject
 * looks up each id in the source through the finder, throws IllegalStateException if a view is
 * absent, and casts it to the field's type. reset nulls both fields.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class VideoPlayerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.fragments.VideoPlayerFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.fragment_video_player_surfaceview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230823' for field 'surface' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The fragment's VideoPlayer draws on this surface, so it must be set before that player is
    // built.
    target.surface = (android.view.SurfaceView) view;
    view = finder.findById(source, R.id.fragment_video_player_progressbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230824' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (android.widget.ProgressBar) view;
  }

  public static void reset(com.ralteto.android.qrcodescanner.ui.fragments.VideoPlayerFragment target) {
    target.surface = null;
    target.progressBar = null;
  }
}
