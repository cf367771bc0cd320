/*
 * Turns a YouTube link into its embed URL with a regex and hosts a WebFragment for that page; any
 * other link is passed on unchanged. The fragment is added only on first creation.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import android.os.Bundle;

import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;
import com.ralteto.android.qrcodescanner.ui.fragments.WebFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video from the "uri" extra through YouTube's embed page in a WebFragment.
 */
public class YoutubePlayerActivity extends BusFragmentActivity {

    private static final String EXTRA_URI = "uri";

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    /**
     * Captures the video id of youtu.be/ID, youtube.com/watch?...v=ID and
     * youtube(-nocookie).com/embed/ID links, on any host prefix such as m. or www.
     */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:embed/|watch\\?(?:[^#]*&)?v=))([\\w-]+)");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String uri = getIntent().getStringExtra(EXTRA_URI);
            String videoId = extractVideoId(uri);
            // Without an id the link itself is shown.
            String url = videoId != null ? EMBED_URL + videoId : uri;
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WebFragment.newInstance(url))
                    .commit();
        }
    }

    /**
     * @return the video id, or null if the URL does not contain one
     */
    private static String extractVideoId(String uri) {
        if (uri == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(uri);
        // find() takes the first match anywhere in the text, and the id part, made of word
        // characters and hyphens, stops at &, # or ?. So
        // m.youtube.com/watch?feature=x&v=ab_1-2&t=5 yields ab_1-2.
        return matcher.find() ? matcher.group(1) : null;
    }
}
