/*
 * Runs the scan-result path end to end. A local HTTP server serves a hash XML document behind a
 * short link, APIService fetches it as an IntentService, and the test watches CaptureActivity for
 * the outcome. Each test builds the items and calls scan, then checks one of three results: a
 * Toast when no item is usable, a started MultimediaContentActivity when exactly one is, or a list
 * dialog tagged "dialog" when several are. Tests that end with assertScanning must call openCamera
 * before scan, because assertScanning reads the camera field that openCamera sets.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;

import com.ralteto.android.qrcodescanner.LocalServer;
import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.StartApp;
import com.ralteto.android.qrcodescanner.TestSupport;
import com.ralteto.android.qrcodescanner.datasource.camera.CameraManager;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization.VISUALIZATION_TYPE;
import com.ralteto.android.qrcodescanner.domain.APIService;
import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;
import com.ralteto.android.qrcodescanner.ui.activity.MultimediaContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A scanned hash file, fetched by APIService, as the scan screen shows its items. */
@RunWith(RobolectricTestRunner.class)
public class HashFileScanTest {

    private static final String LINK = "<item type='link' path='http://w.test/'/>";
    /**
     * Holds two gallery items, so that index 1 can prove the order and the cutlines survive the
     * trip.
     */
    private static final String GALLERY = "<item type='gallery' content='image'>"
            + "<galleryitem path='http://m.test/a.png' cutline='A'/>"
            + "<galleryitem path='http://m.test/b.png' cutline='B'/></item>";

    private LocalServer server;
    private ActivityController<CaptureActivity> scanScreen;
    private CaptureActivity activity;
    private CameraManager camera;

    @Before
    public void openScanScreen() throws Exception {
        server = new LocalServer();
        // Added before setup, so the back camera already exists when the activity runs through its
        // lifecycle.
        StartApp.addBackCamera();
        scanScreen = Robolectric.buildActivity(CaptureActivity.class).setup();
        activity = scanScreen.get();
    }

    @After
    public void closeScanScreen() {
        scanScreen.pause().stop().destroy();
        // The server is closed only after the activity is destroyed.
        server.close();
    }

    @Test
    public void severalItemsAreOfferedAndTheChosenOneOpens() throws Exception {
        // Five entries: link, video, image gallery, video gallery and metadata. The metadata gets
        // no row, so four labels are expected, and it shows up instead on the visualization that
        // opens.
        scan(LINK + "<item type='multimedia' path='http://m.test/v.mp4'/>" + GALLERY
                + "<item type='gallery' content='multimedia'><galleryitem path='http://m.test/c.mp4'/></item>"
                + "<metadata id='7'>note</metadata>");

        ListAdapter labels = dialog().getListView().getAdapter();
        // The app's Spanish labels, in the same order as the items in the XML.
        String[] shown = {"Abrir Navegador", "Reproducir Vídeo", "Galería de imágenes", "Galería de vídeos"};
        assertEquals(shown.length, labels.getCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], labels.getItem(i));
        }
        // Row 2 is "Galería de imágenes", so the image gallery must open, carrying both of its
        // gallery items and the metadata.
        shadowOf(dialog()).clickOnItem(2);

        Visualization opened = opened();
        assertEquals(VISUALIZATION_TYPE.PMImageGalleryHashType.getValue(), (int) opened.getType());
        assertEquals("note", opened.getMetadata());
        assertEquals("7", opened.getMetadataId());
        // Index 1 is the second galleryitem: b.png with cutline B.
        assertEquals("http://m.test/b.png", opened.getUrls().get(1).getUri());
        assertEquals("B", opened.getUrls().get(1).getCutline());
    }

    @Test
    public void aSingleItemOpensAtOnce() throws Exception {
        // With one usable item, no dialog appears and the content activity is started directly.
        scan(LINK);

        Visualization opened = opened();
        assertEquals(VISUALIZATION_TYPE.PMWebHashType.getValue(), (int) opened.getType());
        assertEquals("http://w.test/", opened.getUrls().get(0).getUri());
    }

    @Test
    public void noUsableItemShowsAToastAndScanningGoesOn() throws Exception {
        openCamera();
        // A link item with no path is not usable, so the result is a Toast and the camera keeps
        // scanning.
        scan("<item type='link'/>");

        assertEquals("Los resultados no se encuentran disponibles", ShadowToast.getTextOfLatestToast());
        assertScanning();
    }

    @Test
    public void cancellingTheChoiceGoesBackToScanning() throws Exception {
        openCamera();
        // The preview is stopped before the scan, so a passing assertScanning after cancel proves
        // that cancelling restarts it, rather than finding it still running.
        camera.stopPreview();
        scan(LINK + GALLERY);

        AlertDialog dialog = dialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal runs as posted tasks, so this loops until the dialog is gone.
        TestSupport.idleUntil("the dialog to close", () -> !dialog.isShowing());
        assertScanning();
    }

    /** Fetches the hash file as the camera fragment does for a scanned code (base + short link). */
    private void scan(String items) throws Exception {
        // /s answers with a 302 to the XML, so the fetch must follow the redirect to get the
        // items.
        server.body("/hash.xml", "text/xml", "<hash>" + items + "</hash>")
                .redirect("/s", 302, server.url("/hash.xml"));
        APIService.fetchVisualizations(activity, activity.getString(R.string.base) + server.url("/s"));
        // fetchVisualizations only records a started service. The test therefore builds APIService
        // from that intent and runs startCommand itself, with flags 0 and start id 1.
        Robolectric.buildIntentService(APIService.class, shadowOf(activity.getApplication())
                .getNextStartedService()).create().startCommand(0, 1);
        // The result arrives asynchronously, so this waits for whichever of the three outcomes
        // shows up first.
        TestSupport.idleUntil("the hash file's result", () -> ShadowToast.shownToastCount() > 0
                || shadowOf(activity).peekNextStartedActivity() != null
                || activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dialog")).getDialog();
    }

    /** The visualization that MultimediaContentActivity is started with, as it crosses processes. */
    private Visualization opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultimediaContentActivity.class.getName(), intent.getComponent().getClassName());
        // Writing the extras into a Parcel and reading them back runs Visualization's Parcelable
        // code, so a field it does not carry fails the assertions. The class loader lets the
        // bundle unmarshal Visualization.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(intent.getExtras());
        parcel.setDataPosition(0);
        return parcel.readBundle(Visualization.class.getClassLoader())
                .getParcelable(MultimediaContentActivity.ARG_VISUALIZATION);
    }

    /** The camera previews, and a code is read. */
    private void openCamera() throws Exception {
        camera = TestSupport.openCamera(activity);
        camera.requestPreviewFrame(null); // as the frame with the code used up the one-shot callback
    }

    private void assertScanning() {
        // The preview must be running and a frame callback must be set, so the next frame is
        // decoded, not only displayed.
        assertTrue(shadowOf(camera.camera).isPreviewing());
        assertNotNull(ReflectionHelpers.getField(shadowOf(camera.camera), "previewCallback"));
    }
}
