/*
 * Drives the scan screen under Robolectric, from camera frame to started activity. Some tests open
 * CaptureActivity and feed it NV21 frames holding a generated QR code through the camera's
 * one-shot preview callback. They check the service intent, dialogs, tone and vibration. Other
 * tests run APIService on an intent and check which activity the scan screen starts and what that
 * activity's WebView loads. The activity is torn down after every test.
 */
package com.ralteto.android.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralteto.android.qrcodescanner.datasource.camera.CameraManager;
import com.ralteto.android.qrcodescanner.domain.APIService;
import com.ralteto.android.qrcodescanner.ui.activity.BrowserActivity;
import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.activity.YoutubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * A code read on the scan screen, and what APIService makes of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * The extra under which the started service intent carries the read text.
     */
    static final String EXTRA_URL = "com.galdaro.android.ar.domain.extra.url";

    private Application app;
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity activity;
    private Camera camera;

    @Before
    public void openScanScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.addBackCamera();
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        activity = controller.get();
    }

    /** The bus outlives the test: the scan screen leaves it as the app does, by closing. */
    @After
    public void closeScanScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theRedBarSweepsWhileTheWindowHasFocus() {
        View redBar = activity.findViewById(R.id.redbar);
        // Gaining focus starts an endlessly repeating animation; losing focus clears it.
        controller.windowFocusChanged(true);
        assertEquals(Animation.INFINITE, redBar.getAnimation().getRepeatCount());
        controller.windowFocusChanged(false);
        assertNull(redBar.getAnimation());
    }

    @Test
    public void leavingWhileTheCameraOpensClosesItWithoutACrash() throws Exception {
        CameraManager manager = TestSupport.createSurface(activity);
        // Polls at most 1000 times at 10 ms, about 10 s, for the camera to be set.
        for (int i = 0; manager.camera == null && i < 1000; i++) {
            Thread.sleep(10); // the worker opens the camera and hands the preview to the main thread
        }
        Thread.sleep(200);

        // Pauses during start-up; idling then runs whatever was posted, after which the camera
        // field must be null.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.camera);
        // Resumed again, so the teardown's pause, stop and destroy run in order.
        controller.resume();
    }

    @Test
    public void aReadCodeShowsProgressBeepsVibratesAndStartsTheService() throws Exception {
        startCamera();
        // A blank frame holds no code, so no service starts.
        deliverFrame(frame(null));
        assertNull(shadowOf(app).getNextStartedService());

        deliverFrame(frame("http://www.example.org/page"));

        // getNextStartedService removes the intent from the queue, so each intent is read once.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(APIService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://www.example.org/page", service.getStringExtra(EXTRA_URL));
        TestSupport.idleUntil("progress dialog", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(app.getString(R.string.loading), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        // 200 matches the vibration length BeepManager uses.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void offlineTheAlertShowsAndItsOkResumesScanning() throws Exception {
        startCamera();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        deliverFrame(frame("http://www.example.org/page"));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_connection_message), shadowOf(alert).getMessage());
        assertNull(shadowOf(app).getNextStartedService());
        // Restored before OK, so the next read gets past the connectivity check.
        shadowOf(cm).setActiveNetworkInfo(network);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so scanning resumes before the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        deliverFrame(frame("http://www.example.org/page"));
        assertEquals("http://www.example.org/page", shadowOf(app).getNextStartedService().getStringExtra(EXTRA_URL));
    }

    @Test
    public void aWebLinkOpensItsFinalPageInTheBrowserAndIsReported() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // /short answers with a 302 to /page, which serves the HTML.
            server.redirect("/short", 302, server.url("/page")).body("/page", "text/html", "<p>page</p>");
            startCamera();
            deliverFrame(frame(app.getString(R.string.base) + server.url("/short")));

            // APIService posts from its worker thread; the bus hands the event to the main thread.
            Intent browser = runService(shadowOf(app).getNextStartedService());

            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
            // The final URL after the redirect, not /short.
            assertEquals(server.url("/page"), browser.getStringExtra("uri"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(server.url("/page"), loadedUrl(BrowserActivity.class, browser));
            // Fails unless some log under the tag MAS contains the final URL.
            assertFalse(ShadowLog.getLogsForTag("MAS").stream()
                    .noneMatch(log -> log.msg.contains(server.url("/page"))));
        }
    }

    @Test
    public void aYoutubeLinkPlaysInTheApp() throws Exception {
        // Builds the service intent directly, without the camera.
        Intent player = runService(serviceIntent("https://youtu.be/abcDEF12345"));

        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/abcDEF12345", player.getStringExtra("uri"));
        assertEquals("https://www.youtube.com/embed/abcDEF12345", loadedUrl(YoutubePlayerActivity.class, player));
    }

    @Test
    public void aMailtoLinkOpensTheMailComposer() throws Exception {
        // The upper-case scheme checks that the command lowers it.
        Intent mail = runService(serviceIntent("MAILTO:someone@example.org"));

        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:someone@example.org", mail.getDataString());
    }

    private void startCamera() throws Exception {
        camera = TestSupport.openCamera(activity).camera;
    }

    /** Delivers a frame as the camera does to a one-shot callback: once, then the callback is gone. */
    private void deliverFrame(byte[] frame) {
        ShadowCamera shadow = shadowOf(camera);
        // The shadow keeps the registered callback in a private field, which is read by
        // reflection.
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadow, "previewCallback");
        // Cleared before the call, so a callback that registers again during onPreviewFrame stays
        // for the next frame.
        camera.setOneShotPreviewCallback(null);
        if (callback != null) {
            callback.onPreviewFrame(frame, camera);
        }
    }

    /** A landscape NV21 frame of the preview's size, white, with the text's QR code in the middle. */
    private byte[] frame(String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size Y plane plus half as many VU bytes: 640x480 gives 307200 + 153600 =
        // 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        if (text != null) {
            // Leaves a 20-pixel margin: on a 480-pixel height the code is 460 pixels square.
            int side = Math.min(size.width, size.height) - 20;
            BitMatrix code = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
            // Centred: for 640x480 and a side of 460, left is 90 and top is 10.
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only the Y plane is written; dark modules become 0 on the white ground.
                        frame[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    /** The intent with which the app starts APIService for a read text. */
    private Intent serviceIntent(String text) {
        APIService.fetchVisualizations(activity, text);
        return shadowOf(app).getNextStartedService();
    }

    /** Runs APIService as the system does and returns the activity that the scan screen then starts. */
    private Intent runService(Intent intent) throws Exception {
        // startCommand hands the intent to the service as the system would, with start id 1.
        Robolectric.buildIntentService(APIService.class, intent).create().startCommand(0, 1);
        final Intent[] started = new Intent[1];
        // The array lets the lambda hand out the intent it found.
        TestSupport.idleUntil("the command's activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String loadedUrl(Class<? extends android.app.Activity> type, Intent intent) {
        // Builds the started activity from the same intent and reads what its WebView last loaded.
        WebView web = (WebView) Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.main_activity_webView);
        return shadowOf(web).getLastLoadedUrl();
    }
}
