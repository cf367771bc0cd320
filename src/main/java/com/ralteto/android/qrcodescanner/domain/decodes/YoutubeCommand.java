/*
 * Holds a URL and, when executed, starts YoutubePlayerActivity with it. It uses the same "uri"
 * extra key that WebViewCommand uses for BrowserActivity.
 */
package com.ralteto.android.qrcodescanner.domain.decodes;

import android.content.Intent;

import com.ralteto.android.qrcodescanner.ui.activity.YoutubePlayerActivity;
import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;

public class YoutubeCommand implements Command {

	private String url;

	public YoutubeCommand(String url) {
		this.url = url;
	}

	@Override
	public void execute(BusFragmentActivity activity) {
		Intent intent = new Intent(activity, YoutubePlayerActivity.class);
		intent.putExtra("uri", url);
		activity.startActivity(intent);
	}
}
