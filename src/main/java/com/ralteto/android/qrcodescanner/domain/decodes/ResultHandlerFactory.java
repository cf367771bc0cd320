/*
 * Turns a scanned string into a Command after first passing it through HttpHelper.finalURL.
 * YouTube links get a YoutubeCommand, mailto links get a MailToCommand, and anything else gets a
 * WebViewCommand.
 */
package com.ralteto.android.qrcodescanner.domain.decodes;

import com.ralteto.android.qrcodescanner.util.HttpHelper;
import com.ralteto.android.qrcodescanner.util.PMCustomizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResultHandlerFactory {

	private static final String HTTPS = "https://";
	private static final String HTTP = "http://";
	private static final String MAILTO = "mailto:";

	private ResultHandlerFactory() {
	}

	public static Command makeResultHandler(String rawResult) {
		rawResult = HttpHelper.finalURL(rawResult);

		Command cmd;
		if (isURLYoutube(rawResult)) {
			cmd = new YoutubeCommand(rawResult);
		} else if (rawResult.toLowerCase().startsWith(MAILTO)) {
			cmd = new MailToCommand(rawResult);
		} else {
			if (!rawResult.toLowerCase().startsWith(HTTP) && !rawResult.toLowerCase().startsWith(HTTPS))
				rawResult = HTTP + rawResult;
			if(rawResult.startsWith(PMCustomizer.get().getURLBase())) {
				rawResult = rawResult.replace(PMCustomizer.get().getURLBase(), "");
			}
			cmd = new WebViewCommand(rawResult);
		}
		return cmd;
	}

	private static boolean isURLYoutube(String rawResult) {
		String YOUTUBE_URI_REG_EX = "(?:https?:)?\\/\\/(?:[\\w]{3}\\.)*(?:m\\.)?(?:youtu\\.be|youtube\\.com|youtube-nocookie\\.com)";

		final Pattern pattern = Pattern.compile(YOUTUBE_URI_REG_EX);

		final Matcher matcher = pattern.matcher(rawResult);

		return matcher.find();
	}
}
