/*
 * Binds ImageGalleryFragment's view pager and its next and previous image buttons from source,
 * throwing IllegalStateException for any view that is missing. Each button's click is wired to
 * goToNextImage or goToPreviousImage, with the clicked view cast to ImageView. reset nulls the
 * three view fields.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class ImageGalleryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.fragments.ImageGalleryFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.image_gallery_view_pager);
    // Views are looked up in the order pager, next, previous. The first missing one stops binding
    // and leaves the fields after it unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230811' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.image_gallery_next_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230814' for field 'mNextButton' and method 'goToNextImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNextButton = (ImageView) view;
    // The listener captures target, so each click calls the fragment's handler with the button
    // itself as the argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goToNextImage(
            (ImageView) p0
          );
        }
      });
    view = finder.findById(source, R.id.image_gallery_previous_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230813' for field 'mPreviousButton' and method 'goToPreviousImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPreviousButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goToPreviousImage(
            (ImageView) p0
          );
        }
      });
  }

  public static void reset(com.ralteto.android.qrcodescanner.ui.fragments.ImageGalleryFragment target) {
    // reset clears only the fields. The click listeners set in inject remain on the views.
    target.mViewPager = null;
    target.mNextButton = null;
    target.mPreviousButton = null;
  }
}
