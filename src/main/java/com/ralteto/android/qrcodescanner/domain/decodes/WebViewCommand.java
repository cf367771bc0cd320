/*
 * Holds a URI and, when executed, starts BrowserActivity from the given activity, passing that URI
 * unchanged under the "uri" extra.
 */
package com.ralteto.android.qrcodescanner.domain.decodes;

import android.content.Intent;

import com.ralteto.android.qrcodescanner.ui.activity.BrowserActivity;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;

public class WebViewCommand implements Command {

	private String mURI;

	public WebViewCommand(String uri) {
		mURI = uri;
	}

	@Override
	public void execute(BusFragmentActivity activity) {
		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtra("uri", mURI);
		activity.startActivity(intent);
	}
}
