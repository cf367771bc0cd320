/*
 * Opens MultimediaContentActivity for each kind of visualization and checks what it shows, using
 * Robolectric shadows for WebView, MediaPlayer and the main looper. The constructor puts three
 * tiny BMP images on a local server. open gives every url a preview pointing at the image with the
 * same index, so thumbnails and gallery images load over real HTTP. open must run before any view
 * lookup: it captures the intent through a plain host activity and then builds the real activity
 * from it. assertShows tells the served images apart by width, and recreateView detaches and
 * reattaches the content fragment to test how views are rebuilt.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralteto.android.qrcodescanner.LocalServer;
import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.TestSupport;
import com.ralteto.android.qrcodescanner.datasource.model.Url;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization.VISUALIZATION_TYPE;
import com.ralteto.android.qrcodescanner.ui.activity.MultimediaContentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** MultimediaContentActivity opened for a web, video, image gallery or video gallery item. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaContentTest {

    /**
     * Created with each test instance, so every test gets its own server, which stopServer closes.
     */
    private final LocalServer server = new LocalServer();
    private MultimediaContentActivity activity;

    public MultimediaContentTest() throws Exception {
        // The images differ only in width, i + 1, which assertShows reads back to know which image
        // landed in a view. The chars stay below 128, so turning the String into bytes in any
        // ASCII-compatible charset keeps their values. Chars that are not set stay zero.
        for (int i = 0; i < 3; i++) { // BMP images i + 1 pixels wide, whose bytes are all ASCII
            // The length grows by 4 per extra pixel: 58, 62 and 66 chars.
            char[] bmp = new char[58 + 4 * i];
            bmp[0] = 'B';
            bmp[1] = 'M';
            bmp[2] = (char) bmp.length;
            bmp[10] = 54;
            bmp[14] = 40;
            bmp[18] = (char) (i + 1);
            bmp[22] = bmp[26] = 1;
            bmp[28] = 24;
            server.body("/" + i + ".bmp", "image/bmp", new String(bmp));
        }
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aWebItemLoadsItsPageWithItsProgress() {
        open(VISUALIZATION_TYPE.PMWebHashType, "http://w.test/page");

        WebView web = (WebView) activity.findViewById(R.id.main_activity_webView);
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.main_activity_progressbar);
        assertEquals("http://w.test/page", shadowOf(web).getLastLoadedUrl());
        // Progress callbacks are fed by hand. 40 shows as 40, and 100 resets the bar to 0 once
        // loading completes.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(0, progress.getProgress());
    }

    @Test
    public void aVideoItemPlaysItsUrlAndTheSpinnerHidesWhenPlaybackStarts() {
        String url = "http://m.test/v.mp4";
        // Registers a 5000 ms clip with a 500 ms preparation delay, so playback can only start
        // after the looper passes 500 ms; the one-second idle below covers that.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 500));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player the fragment creates, which is the test's only handle on it.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        open(VISUALIZATION_TYPE.PMVideoHashType, url);

        View spinner = activity.findViewById(R.id.fragment_video_player_progressbar);
        // Before preparation finishes, the spinner is visible; once playback starts, it must
        // become INVISIBLE.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        MediaPlayer first = player[0];
        recreateView();
        // Destroying the view must release the first player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void aVideoThatCannotPlayShowsAToast() {
        // No MediaInfo is registered for this url, so the shadow player cannot play it, and a
        // Toast must appear.
        open(VISUALIZATION_TYPE.PMVideoHashType, "http://m.test/unknown.mp4");

        assertEquals("No se puede reproducir el video.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageGalleryPagesThroughItsImagesAndCutlines() throws Exception {
        open(VISUALIZATION_TYPE.PMImageGalleryHashType, server.url("/0.bmp"), server.url("/1.bmp"), server.url("/2.bmp"));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_gallery_view_pager);
        View previous = activity.findViewById(R.id.image_gallery_previous_button);
        View next = activity.findViewById(R.id.image_gallery_next_button);
        // Page 0 is checked as opened; each later page is reached with next, idling one second for
        // the pager's scroll. previous is enabled from page 1 on, and next only up to page 1,
        // since page 2 is the last.
        for (int page = 0; page < 3; page++) {
            if (page > 0) {
                next.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page > 0, previous.isEnabled());
            assertEquals(page < 2, next.isEnabled());
            View shown = ((ImageGalleryItemFragment) pager.getAdapter().instantiateItem(pager, page)).getView();
            // Cutline i and image i both come from url i, so each page must pair its own text with
            // its own image.
            assertEquals("Cutline " + page, ((TextView) shown.findViewById(R.id.image_gallery_cutline)).getText().toString());
            assertShows(page, (ImageView) shown.findViewById(R.id.image_gallery_image));
        }

        // After the view is rebuilt, the new pager is looked up again, and page 2's fragment view
        // must belong to it, not to the discarded pager.
        recreateView();
        pager = (ViewPager) activity.findViewById(R.id.image_gallery_view_pager);
        assertEquals(pager, ((ImageGalleryItemFragment) pager.getAdapter().instantiateItem(pager, 2)).getView().getParent());
    }

    @Test
    public void aVideoGalleryShowsTheThumbnailsAndPlaysTheTappedVideo() throws Exception {
        open(VISUALIZATION_TYPE.PMVideoGalleryHashType, "http://m.test/a.mp4", "http://m.test/b.mp4");

        // The video gallery is a GridView, the container's first child. Child i shows the preview
        // of url i, which is served image i.
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.activity_multimedia_content_container)).getChildAt(0);
        assertShows(0, (ImageView) grid.getChildAt(0));
        assertShows(1, (ImageView) grid.getChildAt(1));
        // Tapping position 1 must start another MultimediaContentActivity for a single video
        // holding b.mp4.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultimediaContentActivity.class.getName(), intent.getComponent().getClassName());
        Visualization video = intent.getParcelableExtra(MultimediaContentActivity.ARG_VISUALIZATION);
        assertEquals(VISUALIZATION_TYPE.PMVideoHashType.getValue(), (int) video.getType());
        assertEquals("http://m.test/b.mp4", video.getUrls().get(0).getUri());
    }

    /** Waits for Picasso to bring served image i into the view. */
    private static void assertShows(int i, ImageView view) throws Exception {
        // Picasso loads on background threads and delivers on the main thread, so this loops until
        // a drawable appears; its width, i + 1, names the served image.
        TestSupport.idleUntil("image " + i, () -> view.getDrawable() != null);
        assertEquals(i + 1, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    /** Destroys the item's view and makes it again, as on a return through the back stack. */
    private void recreateView() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.activity_multimedia_content_container);
        // commitNow runs each transaction at once. detach destroys the fragment's view and attach
        // builds it again, while the same fragment instance is kept.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
    }

    /** Opens MultimediaContentActivity with the intent the app makes for the item. */
    private void open(VISUALIZATION_TYPE type, String... uris) {
        Visualization item = new Visualization();
        item.setType(type.getValue());
        for (int i = 0; i < uris.length; i++) {
            Url url = new Url();
            url.setUri(uris[i]);
            // The preview always points at the served image with the same index. In the image
            // gallery test the uri is that same image.
            url.setPreview(server.url("/" + i + ".bmp"));
            url.setCutline("Cutline " + i);
            item.addUrl(url);
        }
        // A plain Activity acts as the caller, so the intent that startActivity makes can be
        // captured and used to build the real activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MultimediaContentActivity.startActivity(host, item);
        activity = Robolectric.buildActivity(MultimediaContentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
