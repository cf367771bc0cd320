/*
 * Pages through a set of images using a ViewPager and next and previous buttons. newInstance
 * stores parallel arrays of cutlines and urls in the arguments, and onCreate reads them back. The
 * pager adapter builds one ImageGalleryItemFragment per url, paired with the cutline at the same
 * index. A page listener enables or disables the buttons for the current position, and the button
 * handlers move one page within the bounds of mUrls.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralteto.android.qrcodescanner.R;

public class ImageGalleryFragment extends Fragment {

    private static final String ARG_URLS = "urls";
    private static final String ARG_CUTLINES = "cutlines";

    /**
     * These are parallel arrays: mCutlines[i] is the caption for mUrls[i]. mUrls alone sets the
     * page count, so mCutlines must be at least as long.
     */
    private String[] mUrls;
    private String[] mCutlines;
    @InjectView(R.id.image_gallery_view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.image_gallery_next_button)
    ImageView mNextButton;
    @InjectView(R.id.image_gallery_previous_button)
    ImageView mPreviousButton;

    public static ImageGalleryFragment newInstance(String[] cutlines, String[] urls) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_CUTLINES, cutlines);
        args.putStringArray(ARG_URLS, urls);

        fragment.setArguments(args);
        return fragment;
    }
    public ImageGalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both arrays stay null.
        if (getArguments() != null) {
            mCutlines = getArguments().getStringArray(ARG_CUTLINES);
            mUrls = getArguments().getStringArray(ARG_URLS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_gallery, container, false);
        ButterKnife.inject(this, view);
        initViews();

        return view;
    }

    public void initViews(){

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new ImagePagerAdapter(getChildFragmentManager()));

        ViewPager.OnPageChangeListener listener = new ButtonStatePageListener();
        // Calling the listener once for page 0 sets the button states before any swipe happens.
        listener.onPageSelected(0);
        mViewPager.setOnPageChangeListener(listener);

    }

    @OnClick(R.id.image_gallery_next_button)
    public void goToNextImage(ImageView button){
        int currentPosition = mViewPager.getCurrentItem();
        // With 3 urls, positions run from 0 to 2, so Next at position 2 does nothing.
        if(currentPosition < mUrls.length - 1){
            mViewPager.setCurrentItem(currentPosition + 1);
        }
    }

    @OnClick(R.id.image_gallery_previous_button)
    public void goToPreviousImage(ImageView button){
        int currentPosition = mViewPager.getCurrentItem();
        if(currentPosition > 0){
            mViewPager.setCurrentItem(currentPosition - 1);
        }
    }

    private final class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageGalleryItemFragment.newInstance(mCutlines[position], mUrls[position]);
        }

        @Override
        public int getCount() {
            return mUrls.length;
        }
    }

    private final class ButtonStatePageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Position 0 is checked first, so with a single url Previous is disabled and Next
            // stays enabled. Pressing Next then does nothing because goToNextImage's bound check
            // fails.
            if (position == 0) {
                mPreviousButton.setEnabled(false);
                mNextButton.setEnabled(true);
            } else if (position == mUrls.length - 1) {
                mNextButton.setEnabled(false);
                mPreviousButton.setEnabled(true);
            } else {
                mNextButton.setEnabled(true);
                mPreviousButton.setEnabled(true);
            }
        }
    }


}
