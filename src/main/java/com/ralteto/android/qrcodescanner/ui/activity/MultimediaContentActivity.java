/*
 * Shows one multimedia item. A Visualization arrives as a Parcelable extra, and a factory picks a
 * web, video player, image gallery or video gallery fragment for it by type. The fragment is kept
 * under one tag so it can be found after recreation. A hosted fragment can claim the back key
 * through setOnBackPressedListener.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.datasource.model.Url;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.ralteto.android.qrcodescanner.ui.fragments.ImageGalleryFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.VideoGalleryFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.VideoPlayerFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class MultimediaContentActivity extends BusFragmentActivity {

	public static final String ARG_VISUALIZATION = "arg_VISUALIZATION";
	private static final String FRAGMENT_TAG = "multimedia_content_fragment";

	private OnBackPressedListener onBackPressedListener;

	public static void startActivity(Context context, Visualization v) {
		Intent intent = new Intent(context, MultimediaContentActivity.class);
		intent.putExtra(ARG_VISUALIZATION, v);
		context.startActivity(intent);
	}

	/**
	 * Wraps a single URL in a video-type Visualization, so the factory builds a
	 * VideoPlayerFragment for it.
	 */
	public static void startVideo(Context context, String urlVideo){
		Url url = new Url();
		url.setUri(urlVideo);
		List<Url> urls = new ArrayList<Url>();
		urls.add(url);
		Visualization v = new Visualization();
		v.setType(Visualization.VISUALIZATION_TYPE.PMVideoHashType.getValue());
		v.setUrls(urls);
		Intent intent = new Intent(context, MultimediaContentActivity.class);
		intent.putExtra(ARG_VISUALIZATION, v);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multimedia_content);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fmTransaction = fragmentManager
				.beginTransaction();
		// A fresh start adds the fragment built from the intent. After recreation, the fragment
		// restored under the tag is found and attached instead.
		if (savedInstanceState == null) {
			Fragment fragment = multimediaContentFactory(getIntent()
					.getExtras());
			fmTransaction.add(R.id.activity_multimedia_content_container,
					fragment, FRAGMENT_TAG).commit();
		} else {
			Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
			fmTransaction.attach(fragment).commit();
		}
	}

	@Override
	public void onBackPressed() {
		// The listener returns true to consume back. With no listener, or a false result, the
		// default behavior runs.
		if (onBackPressedListener == null || !onBackPressedListener.onBackPressed())
			super.onBackPressed();
	}

	public static Fragment multimediaContentFactory(Bundle bundle) {
		Visualization v = bundle.getParcelable(ARG_VISUALIZATION);
		Fragment fragment = null;
		// The stored type is used as an index into values(), so it must equal the constant's
		// position. A value out of range throws ArrayIndexOutOfBoundsException.
		switch (Visualization.VISUALIZATION_TYPE.values()[v.getType()]) {
		case PMWebHashType:
			// Web and video use only the first URL; an empty list throws
			// IndexOutOfBoundsException.
			fragment = WebFragment.newInstance(v.getUrls().get(0).getUri());
			break;
		case PMVideoHashType:
			fragment = VideoPlayerFragment.newInstance(v.getUrls().get(0).getUri());
			break;
		case PMImageGalleryHashType:
			fragment = newImageGalleryFragmentFromVisualization(v);
			break;
		case PMVideoGalleryHashType:
			fragment = newVideoGalleryFragmentFromVisualization(v);
			break;
		// Any other type leaves the fragment null.
		default:
			break;
		}
		return fragment;
	}

	public void setOnBackPressedListener(OnBackPressedListener listener) {
		onBackPressedListener = listener;
	}

	private static ImageGalleryFragment newImageGalleryFragmentFromVisualization(
			Visualization v) {
		// These are parallel arrays: index i of urls and cutlines comes from the same Url, so the
		// third image's caption sits at index 2.
		String[] urls = new String[v.getUrls().size()];
		String[] cutlines = new String[v.getUrls().size()];
		int index = 0;
		for (Url u : v.getUrls()) {
			urls[index] = u.getUri();
			cutlines[index] = u.getCutline();
			index++;
		}
		return ImageGalleryFragment.newInstance(cutlines, urls);
	}

	private static VideoGalleryFragment newVideoGalleryFragmentFromVisualization(
			Visualization v) {
		// Same pairing as above: each thumbnail shares its index with its video URL.
		String[] urls = new String[v.getUrls().size()];
		String[] thumbnails = new String[v.getUrls().size()];
		int index = 0;
		for (Url u : v.getUrls()) {
			urls[index] = u.getUri();
			thumbnails[index] = u.getPreview();
			index++;
		}
		return VideoGalleryFragment.newInstance(thumbnails, urls);
	}

	public interface OnBackPressedListener {
		public boolean onBackPressed();
	}
}
