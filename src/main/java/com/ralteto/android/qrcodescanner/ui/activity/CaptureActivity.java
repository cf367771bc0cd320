/*
 * Hosts the scanning screen: a camera fragment in the content area, a menu fragment in a left
 * drawer, an animated red scan line and an optional ad banner. A drawer listener pauses decoding
 * while the drawer moves and resumes it once the drawer rests closed. Menu events from the bus
 * switch the action bar to a back icon and apply a fragment transaction. The back key goes to the
 * drawer while the menu fragment is showing.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.ralteto.android.qrcodescanner.ui.events.MenuTransactionEvent;
import com.ralteto.android.qrcodescanner.ui.fragments.CameraFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.MenuFragment;
import com.ralteto.android.qrcodescanner.ui.view.DrawerLayout;
import com.ralteto.android.qrcodescanner.ui.view.PMActionBar;
import com.ralteto.android.qrcodescanner.util.PMCustomizer;
import com.galdaro.library.ad.Ad;
import com.galdaro.library.ad.AdBanner;
import com.galdaro.library.ad.AdBannerLoadingListener;
import com.galdaro.library.ad.AdFactory;
import com.squareup.otto.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends BusFragmentActivity implements
		PMActionBar.OnMenuIconClickListener, AdBannerLoadingListener {

	private CameraFragment cameraFragment;
	@InjectView(R.id.menu_action_bar)
	PMActionBar mCustomActionBar;
    @InjectView(R.id.redbar)
    View mRedBar;
	@InjectView(R.id.redbarlayout)
    View mRedBarLayout;
	@InjectView(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	private AdBanner adBanner;

	public CaptureActivity() {
		// Set in the constructor, so it is in place before any lifecycle callback runs.
		setRegisterOnBus(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);
        // Injection must follow setContentView and come before initViews and the drawer listener
        // setup, both of which read the injected fields.
        ButterKnife.inject(this);
		initViews();
		FragmentManager fm = getSupportFragmentManager();
		// Fragments are added only on a fresh start. After recreation the fragment manager
		// restores them, so the camera fragment is found again by its tag.
		if (savedInstanceState == null) {
			cameraFragment = new CameraFragment();

			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.content_frame, cameraFragment, CameraFragment.TAG);
			ft.add(R.id.left_drawer_content, new MenuFragment(),
					"Menu");
			ft.commit();

		} else {
			cameraFragment = (CameraFragment) fm
					.findFragmentByTag(CameraFragment.TAG);
		}
		drawerLayout.setDrawerListener(new DrawerLayoutListener());

			// onCreate already runs on the UI thread, so runOnUiThread runs showAd at once.
			runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						showAd();
					}
				});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// This is the distance the bar can travel inside the layout's padded area. For
			// example, a 300 px layout with 10 px padding top and bottom and a 20 px bar gives
			// 260. Sizes are read here because they are zero until the views are laid out.
			int hiddenRedBarOffset = mRedBarLayout.getHeight() -
					mRedBarLayout.getPaddingTop() -
					mRedBarLayout.getPaddingBottom() -
					mRedBar.getHeight();
			TranslateAnimation anim = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, hiddenRedBarOffset);
			anim.setDuration(2500);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.setRepeatCount(TranslateAnimation.INFINITE);
			anim.setRepeatMode(TranslateAnimation.REVERSE);
			mRedBar.startAnimation(anim);
		} else {
			mRedBar.clearAnimation();
		}
	}

	private void initViews() {
		mCustomActionBar.setFragmentManager(getSupportFragmentManager());
		mCustomActionBar.setOnMenuIconClickListener(this);
	}

	@Override
	protected void onDestroy() {
		cameraFragment = null;
		drawerLayout.setDrawerListener(null);
		mCustomActionBar.setOnMenuIconClickListener(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerLayoutOpened()
				&& isMenuFragmentVisible()) {
			return drawerLayout.processKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerLayoutOpened()) {
			// With the drawer open but a different fragment under "Menu", the menu icon comes back
			// and the back key goes on to the superclass.
			if (isMenuFragmentVisible())
				return drawerLayout.processKeyUp(keyCode, event);
			else
				mCustomActionBar.showMenuIcon();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * instanceof is false both when no fragment has the "Menu" tag and when that tag holds another
	 * type.
	 */
	private boolean isMenuFragmentVisible() {
		return getSupportFragmentManager().findFragmentByTag("Menu") instanceof MenuFragment;
	}

	private boolean isDrawerLayoutOpened() {
		return drawerLayout.isDrawerOpen(Gravity.LEFT);
	}

	@OnClick(R.id.menu_icon)
	void onMenuIcon(ImageView img) {
		img.playSoundEffect(SoundEffectConstants.CLICK);
		drawerLayout.openDrawer(Gravity.LEFT);
	}

	@Subscribe
	public void menuTransactionEvent(MenuTransactionEvent ev) {
		// The back icon and title are shown before the event applies its own transaction.
		mCustomActionBar.showBackIcon(ev.getMenuTitle());
		ev.applyTransaction(getSupportFragmentManager());
	}

	public class DrawerLayoutListener implements DrawerLayout.DrawerListener {

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			// The drawer is brought to the front and laid out again on every slide step, so it
			// draws above the other children.
			drawerLayout.bringChildToFront(drawerView);
			drawerLayout.requestLayout();
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			// Do nothing
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			// Do nothing
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			// Decoding stops in STATE_DRAGGING and STATE_SETTLING. It restarts in STATE_IDLE only
			// if the left drawer is closed, so resting open leaves it stopped.
			switch (newState) {
			case DrawerLayout.STATE_IDLE:
				if (!drawerLayout.isDrawerOpen(Gravity.LEFT))
					cameraFragment.startDecode();
				break;
			case DrawerLayout.STATE_DRAGGING:
			case DrawerLayout.STATE_SETTLING:
				cameraFragment.stopDecode();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onMenuIconClick(View v) {
		drawerLayout.closeDrawers();
	}

	@Override
	public void onAdLoadingComplete(Ad ad) {
	}

	@Override
	public void onAdLoadingError(Ad ad, Exception error) {
	}

	@Override
	public void onAdDismiss(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	private void showAd() {
		// The "scanner" entry is read both as a string, passed to load, and as an object whose
		// "prov" names the provider. A failed read skips the rest, so a missing "scanner" or
		// "prov" leaves a null and no ad loads.
		JSONObject adsJson = PMCustomizer.get().getAds();
		JSONObject scanner = null;
		String provider = null;
		String scannerString = null;
		try {
			scannerString = adsJson.getString("scanner");
			scanner = adsJson.getJSONObject("scanner");
			provider = scanner.getString("prov");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (scanner != null && provider != null) {
			// The banner is created once per activity instance and then reused; each call loads it
			// into main_container at the bottom.
			if(adBanner == null) {
				adBanner = AdFactory
						.createBanner(AdFactory.adProviderFromString(provider),
								this);
				adBanner.setAdListener(this);

			adBanner.enableLog();
			}
			Bundle params = new Bundle();
			params.putString("scanner", scannerString);
			adBanner.load((FrameLayout) findViewById(R.id.main_container),
					params, Ad.Side.BOTTOM, true);
		}
	}

}
