package com.ralteto.android.qrcodescanner.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralteto.android.qrcodescanner.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ImageGalleryItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageGalleryItemFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores the arguments that onCreate reads back.
     */
    private static final String ARG_CUTLINE = "cutline";
    private static final String ARG_IMAGE_URL = "imageURL";

    private String mCutline;
    @InjectView(R.id.image_gallery_cutline)
    TextView mTextView;
    @InjectView(R.id.image_gallery_image)
    ImageViewTouch mImage;
    private String mImageUrl;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param cutline  Text shown below the image.
     * @param imageURL URL of the image to load.
     * @return A new instance of fragment ImageGalleryItemFragment.
     */
    public static ImageGalleryItemFragment newInstance(String cutline, String imageURL) {
        // Arguments travel in a Bundle so that a fragment the framework recreates through the
        // empty constructor still gets them back.
        ImageGalleryItemFragment fragment = new ImageGalleryItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUTLINE, cutline);
        args.putString(ARG_IMAGE_URL, imageURL);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageGalleryItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the cutline shows empty and Picasso is given
        // a null path.
        if (getArguments() != null) {
            mCutline = getArguments().getString(ARG_CUTLINE);
            mImageUrl = getArguments().getString(ARG_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image_gallery_item, container, false);
        // Fields must be injected before initViews, which reads mTextView and mImage.
        ButterKnife.inject(this, view);
        initViews(view.getContext());
        return view;
    }

    private void initViews(Context context) {
        mTextView.setText(mCutline);
        // The display type is set before the load starts, so the zoom view fits the incoming
        // bitmap to the screen.
        mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        Picasso.with(context).load(mImageUrl).into(mImage);
    }

}
