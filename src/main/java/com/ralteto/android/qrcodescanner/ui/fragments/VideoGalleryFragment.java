/*
 * Shows a grid of thumbnails from two parallel string arrays passed as arguments and opens the
 * matching video on tap. newInstance stores the arrays in the arguments Bundle, and onCreate reads
 * them back into fields. The inner adapter and the click listener both index those fields by grid
 * position. The grid's size follows the thumbnail array; the url array is read only on a tap.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.activity.MultimediaContentActivity;
import com.squareup.picasso.Picasso;

/**
 * Grid of video thumbnails. Tapping thumbnails[i] plays urls[i].
 */
public class VideoGalleryFragment extends Fragment {

    private static final String ARG_THUMBNAILS = "thumbnails";
    private static final String ARG_URLS = "urls";
    /**
     * Turned into pixels for each new view: at density 2.0 this is 160 * 2.0 + 0.5 = 320.5, cast
     * down to 320 px.
     */
    private static final int THUMBNAIL_HEIGHT_DP = 160;

    /**
     * Stay null when the fragment has no arguments, which gives an empty grid.
     */
    private String[] mThumbnails;
    private String[] mUrls;

    /**
     * The arrays are paired by index.
     */
    public static VideoGalleryFragment newInstance(String[] thumbnails, String[] urls) {
        VideoGalleryFragment fragment = new VideoGalleryFragment();
        Bundle args = new Bundle();
        // The two array lengths are not checked against each other.
        args.putStringArray(ARG_THUMBNAILS, thumbnails);
        args.putStringArray(ARG_URLS, urls);

        fragment.setArguments(args);
        return fragment;
    }

    public VideoGalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mThumbnails = getArguments().getStringArray(ARG_THUMBNAILS);
            mUrls = getArguments().getStringArray(ARG_URLS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root must be a GridView, otherwise the cast throws.
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_video_gallery,
                container, false);
        gridView.setAdapter(new ThumbnailAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past the end of the url array do nothing: with 5 thumbnails and 3 urls,
                // positions 3 and 4 are ignored.
                if (mUrls != null && position < mUrls.length) {
                    MultimediaContentActivity.startVideo(getActivity(), mUrls[position]);
                }
            }
        });
        return gridView;
    }

    /**
     * Non-static, so it reads the fragment's arrays directly rather than holding copies.
     */
    private final class ThumbnailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from the thumbnails only, so every cell indexes mThumbnails within
            // range.
            return mThumbnails == null ? 0 : mThumbnails.length;
        }

        @Override
        public Object getItem(int position) {
            return mThumbnails[position];
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, as the data has no ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled ImageView already has its height and scale type, so only new views are
            // configured.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(parent.getContext());
                int height = (int) (THUMBNAIL_HEIGHT_DP
                        * parent.getResources().getDisplayMetrics().density + 0.5f);
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Picasso rejects an empty path; a null one just clears the recycled view.
            String thumbnail = mThumbnails[position];
            Picasso.with(parent.getContext())
                    .load(TextUtils.isEmpty(thumbnail) ? null : thumbnail)
                    .into(imageView);
            return imageView;
        }
    }
}
