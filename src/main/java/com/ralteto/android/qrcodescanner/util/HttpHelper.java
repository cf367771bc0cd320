package com.ralteto.android.qrcodescanner.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * This class provides helper methods related with HTTP Connections,
 * like convert a URL shortened to the original.
 */
public final class HttpHelper {

	/**
	 * Checks whether the given URL answers with a temporary redirect,
	 * as shortened URLs do.
	 * 
	 * @return true if the server responds with HTTP 302, false otherwise or on error.
	 */
	public static boolean isShorterURL(String shorterURL) {
		URL url;
		boolean isShorterURL = false;
		HttpURLConnection ucon = null;
		try {
			url = new URL(shorterURL);
			// Redirects must not be followed, or the 302 would be consumed and the status of the
			// final page read instead. This setting is static and applies to connections created
			// afterwards.
			HttpURLConnection.setFollowRedirects(false);
			ucon = (HttpURLConnection) url.openConnection();
			if (ucon.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
				isShorterURL = true;
			} else {
				isShorterURL = false;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (ucon != null) {
				ucon.disconnect();
			}
		}
		return isShorterURL;
	}

	/**
	 * Extract the real URL from the shortenedURL. If is a new one it will be returned.
	 * 
	 * @param shortenedURL is the URL as it is shown.
	 * @return it is the URL extracted.
	 */
	public static String finalURL(String shortenedURL) {
		return expand(shortenedURL);
	}

	/**
	 * Receives an URL and follow the redirections for
	 * that URL until it cannot be expanded any further.
	 * 
	 * @param urlArg
	 *            URL to expand
	 * @return URL last
	 */
	public static String expand(String urlArg) {
		String originalUrl = urlArg;
		String newUrl = expandSingleLevel(originalUrl);
		Set<String> requested = new HashSet<>();
		requested.add(originalUrl);

		// Each round makes one request. The loop ends when a level returns an address already
		// requested: its own input unchanged, or an earlier one, as in a redirect loop.
		// Example: a redirects to b and b answers 200, so two requests are made and the result is
		// b.
		while (requested.add(newUrl)) {
			originalUrl = newUrl;
			newUrl = expandSingleLevel(originalUrl);
		}

		return newUrl;
	}

	/**
	 * Expands the given URL one level. If the URL is redirected, the
	 * redirected-to URL is returned, otherwise the same URL is
	 * returned.
	 * 
	 * @param url
	 *            URL to expand
	 * @return URL redirected-to or same as the url parameter if no
	 *         redirection occurs
	 */
	public static String expandSingleLevel(String url) {
		
		DefaultHttpClient client = null;
		String newUrl = url;

		try {
			client = new DefaultHttpClient();
			HttpParams httpParameters = new BasicHttpParams();
			// Turns off automatic redirect handling so a 301 or 302 comes back with its Location
			// header.
			httpParameters.setParameter("http.protocol.handle-redirects", false);
			// Sends the platform's default user agent string.
			client.getParams().setParameter("http.useragent", System.getProperty("http.agent"));
			HttpGet request = new HttpGet(url);
			request.setParams(httpParameters);
			HttpResponse httpResponse = client.execute(request);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only 301 and 302 count, so other redirect codes leave the URL unchanged. An absolute
			// Location value is returned as given, a relative one is resolved against the URL.
			if (statusCode == HttpURLConnection.HTTP_MOVED_PERM
					|| statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				Header redirect = httpResponse.getFirstHeader("Location");
				newUrl = URI.create(url).resolve(redirect.getValue()).toString();
			}
		} catch (IOException | RuntimeException e) {
			// A text the client cannot request, such as one without a scheme, or a redirect
			// without a Location header, is not expanded.
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return newUrl;
	}
}
