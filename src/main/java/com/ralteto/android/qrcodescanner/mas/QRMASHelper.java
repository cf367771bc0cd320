/*
 * Static-only helper over MASClientHelper. Its one-argument sendReadUrl hands the URL to the
 * inherited two-argument overload with a new, empty payload map.
 */
package com.ralteto.android.qrcodescanner.mas;

import com.galdaro.mas.android.library.v3.MASClientHelper;

import java.util.HashMap;

public final class QRMASHelper extends MASClientHelper {

	public static final String KEY_READ_URL = "keyReadURL";

	private static final String MAS_DEACTIVATE_UNIQUE = "deactivateunique";

	private QRMASHelper() {
		// Do nothing
	}

	public static void sendReadUrl(String urlValue) {
		HashMap<String, String> payload = new HashMap<String, String>();
		sendReadUrl(urlValue, payload);
	}

}
