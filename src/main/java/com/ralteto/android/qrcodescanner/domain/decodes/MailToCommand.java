/*
 * Builds an ACTION_SENDTO intent from the raw text kept at construction and starts it from the
 * activity passed to execute.
 */
package com.ralteto.android.qrcodescanner.domain.decodes;

import android.content.Intent;
import android.net.Uri;

import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;

/**
 * Opens the mail composer for a "mailto:" result. The scheme may come in any case and is
 * normalised to lower case.
 */
public class MailToCommand implements Command {

	private static final String MAILTO = "mailto:";

	private String mRawResult;

	public MailToCommand(String rawResult) {
		mRawResult = rawResult;
	}

	@Override
	public void execute(BusFragmentActivity activity) {
		// Everything after the 7-character scheme: address, and any ?subject=...&body=... part.
		String address = mRawResult.substring(MAILTO.length());
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(MAILTO + address));
		activity.startActivity(intent);
	}
}
