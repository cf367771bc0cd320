/*
 * Drives CaptureActivity's side menu as a user would: tap the menu icon, tap rows, tap the bar or
 * press Back, with settle() after each step so the drawer animates. Pages are read from the
 * fragment tagged MenuFragment.TAG, which holds either the menu list or the page chosen from it,
 * and assertBar checks the bar's two modes. Every test must call start() first to set the fields,
 * and close() destroys the activity afterwards.
 */
package com.ralteto.android.qrcodescanner.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaro.mas.android.library.v3.MASClient;
import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.fragments.CameraFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.MenuFragment;
import com.ralteto.android.qrcodescanner.ui.fragments.WebFragment;
import com.ralteto.android.qrcodescanner.ui.view.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    private ActivityController<CaptureActivity> controller;
    private CaptureActivity activity;
    private DrawerLayout drawer;
    private View bar;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aboutOpensFromTheMenuAndTheArrowReturns() {
        start();
        openMenu();
        // Row text and left drawable resource alternate in the arguments: two pairs mean two rows.
        assertRows("Notifications", R.drawable.ic_notification, "About", R.drawable.ic_about);

        tapRow(1);
        WebView web = page(WebFragment.class).getView().findViewById(R.id.main_activity_webView);
        assertTrue(web.isShown());
        // The About page loads a bundled asset file.
        assertEquals("file:///android_asset/copyright.html", shadowOf(web).getLastLoadedUrl());
        assertBar("About");

        // In back mode a tap on the bar returns to the menu list; in menu mode the same tap closes
        // the drawer.
        bar.performClick();
        settle();
        page(MenuFragment.class);
        assertBar(null);
        bar.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    /** Native graphics as on a device: the drawer view holds focus, so Back reaches it first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationsShowTheListAndBackReturnsThenCloses() {
        start();
        openMenu();
        tapRow(0);
        ArrayList<View> empty = new ArrayList<>();
        page(MASClient.NotificationsFragment.class).getView()
                .findViewsWithText(empty, "No notifications", View.FIND_VIEWS_WITH_TEXT);
        // The page shows its empty-list text; get(0) fails if no view has that text.
        assertTrue(empty.get(0).isShown());
        assertBar("Notifications");
        // The drawer must hold focus for the key events below to reach it.
        assertTrue(drawer.isFocused());

        // The first Back leaves the page for the menu list, and the second closes the drawer.
        back();
        page(MenuFragment.class);
        assertBar(null);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        back();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void withoutNotificationsTheMenuListsOnlyAbout() {
        // commit() writes at once, so the setting is in place before start() builds the activity;
        // the menu then has About alone at row 0.
        RuntimeEnvironment.getApplication().getSharedPreferences(MASClient.PREFS_NAME, 0).edit()
                .putBoolean(MASClient.KEY_NOTIFICATIONS_ENABLED, false).commit();
        start();
        openMenu();
        assertRows("About", R.drawable.ic_about);
        tapRow(0);
        page(WebFragment.class);
    }

    @Test
    public void decodingPausesWhileTheDrawerIsOutAndResumesWhenItCloses() {
        start();
        Object proxy = ReflectionHelpers.getField(activity.getSupportFragmentManager()
                .findFragmentByTag(CameraFragment.TAG), "cameraProxy");
        // The flag object itself is kept, so each later get() sees the proxy's current state.
        AtomicBoolean scanning = ReflectionHelpers.getField(proxy, "isScanning");
        // With no camera open decoding starts off, so the second round shows the pause.
        for (int i = 0; i < 2; i++) {
            // Opening the drawer must stop decoding, and closing it must start decoding again once
            // the slide has finished.
            openMenu();
            assertFalse(scanning.get());
            drawer.closeDrawers();
            settle();
            assertTrue(scanning.get());
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(CaptureActivity.class).setup().visible();
        activity = controller.get();
        // The drawer is the app's own DrawerLayout class, not the support library's.
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        bar = activity.findViewById(R.id.menu_action_bar);
    }

    /** Runs a second of frames, drawing each as a device does (Robolectric draws none): the drawer slides. */
    private void settle() {
        // Each round moves the looper on by 17 ms, about one frame at 60 per second, so 60 rounds
        // cover 1020 ms.
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which is non-zero only because start() made the
        // window visible.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
    }

    private void openMenu() {
        activity.findViewById(R.id.menu_icon).performClick();
        settle();
        // Fails if the drawer has not finished opening within that second.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Every page shares this tag, so the lookup returns whichever fragment holds it now; the
        // check needs both the type and visibility, and puts the fragment found in the failure
        // message.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(MenuFragment.TAG);
        assertTrue(String.valueOf(page), type.isInstance(page) && page.getView().isShown());
        return type.cast(page);
    }

    private void assertRows(Object... rows) {
        ListView list = (ListView) page(MenuFragment.class).getView();
        // Expects exactly one list child per pair, so four arguments mean two rows.
        assertEquals(rows.length / 2, list.getChildCount());
        for (int i = 0; i < rows.length / 2; i++) {
            TextView row = (TextView) list.getChildAt(i);
            assertEquals(rows[2 * i], row.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, compared by the resource it
            // was created from.
            assertEquals(rows[2 * i + 1], shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    private void tapRow(int position) {
        // performItemClick goes through the list's item click listener as a tap would, and settle
        // lets the page change finish.
        shadowOf((ListView) page(MenuFragment.class).getView()).performItemClick(position);
        settle();
    }

    /** The bar in back mode (arrow and title) for a title, in menu mode (menu icon) for null. */
    private void assertBar(String title) {
        ImageView icon = bar.findViewById(R.id.action_bar_icon);
        TextView text = bar.findViewById(R.id.pm_action_bar_title);
        // Back mode shows the arrow and menu mode the menu icon, told apart by the resource the
        // drawable was created from.
        assertEquals(title == null ? R.drawable.ic_navigation_drawer_menu : R.drawable.ic_back,
                shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The title must be shown only in back mode; in menu mode it must be hidden, and its text
        // is not checked.
        assertEquals(title != null, text.isShown());
        if (title != null) {
            assertEquals(title, text.getText().toString());
        }
    }

    private void back() {
        // Down and then up, a full press as a device delivers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }
}
