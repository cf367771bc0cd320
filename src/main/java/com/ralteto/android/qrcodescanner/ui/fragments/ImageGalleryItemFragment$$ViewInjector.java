/*
 * Binds the two views of the image gallery item layout to the fragment's fields. inject looks up
 * each id in the source through the finder, throws IllegalStateException when one is missing, and
 * casts it to the field's type. reset sets both fields back to null so the fragment stops holding
 * the views.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ralteto.android.qrcodescanner.R;

public class ImageGalleryItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralteto.android.qrcodescanner.ui.fragments.ImageGalleryItemFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.image_gallery_cutline);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230817' for field 'mTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.image_gallery_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230816' for field 'mImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts any view other than an ImageViewTouch
    // under this id.
    target.mImage = (it.sephiroth.android.library.imagezoom.ImageViewTouch) view;
  }

  public static void reset(com.ralteto.android.qrcodescanner.ui.fragments.ImageGalleryItemFragment target) {
    target.mTextView = null;
    target.mImage = null;
  }
}
