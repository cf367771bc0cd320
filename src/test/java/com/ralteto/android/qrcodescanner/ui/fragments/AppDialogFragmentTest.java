/*
 * Drives AppDialogFragment's static show and close helpers against a CaptureActivity under
 * Robolectric, and checks which dialogs are on screen. Each test gets a fresh, fully set-up
 * activity and its support FragmentManager from start, and close takes that activity through
 * pause, stop and destroy afterwards. After every show, back press or click, the main looper is
 * idled, because fragment transactions and dialog dismissal run as posted tasks. shown then reads
 * the newest dialog and checks that each expected text is visible in its window.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDialogFragmentTest {

    /**
     * Must equal the text of R.string.no_connection_message, because it is matched both by
     * findViewsWithText in shown and against the message TextView.
     */
    private static final String NO_CONNECTION = "No Internet connection. Connect and scan again.";

    private ActivityController<CaptureActivity> controller;
    private FragmentManager fm;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so the fragment manager can
        // commit the dialog fragments straight away.
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        fm = controller.get().getSupportFragmentManager();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachDialogReplacesTheOneBeforeAndCloseDismissesIt() {
        AppDialogFragment.showProgressDialog(fm, R.string.loading);
        Dialog progress = shown("Loading…");
        // A back press followed by an idle must leave the loading dialog showing, so back cannot
        // cancel it.
        progress.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(progress.isShowing());

        AppDialogFragment.showAlertDialog(fm, R.string.alert, R.string.no_connection_message);
        Dialog alert = shown("Alert", NO_CONNECTION);
        // shown only proves that some view contains the text, so this pins it to the dialog's
        // standard message view.
        assertEquals(NO_CONNECTION, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The progress dialog must be gone once the alert appears, so each show replaces the
        // previous dialog instead of stacking on it.
        assertFalse(progress.isShowing());

        // The dismissal runs through the fragment manager, so the looper is idled before the
        // check.
        AppDialogFragment.closeDialog(fm);
        shadowOf(getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void theQuestionButtonsCallTheListener() {
        final List<String> heard = new ArrayList<>();
        AppDialogFragment.NoticeDialogListener listener = new AppDialogFragment.NoticeDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                heard.add("yes");
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                heard.add("no");
            }
        };
        // Each pass opens a fresh question dialog with the same listener and clicks one button,
        // positive first and then negative; each dialog must close after its click.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            AppDialogFragment.showQuestionAlertDialog(fm, R.string.alert, R.string.no_connection_message, listener);
            AlertDialog question = (AlertDialog) shown("Alert", NO_CONNECTION);
            question.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(question.isShowing());
        }
        // Exactly two entries in this order means each button reached only its own callback.
        assertEquals(List.of("yes", "no"), heard);
    }

    /** The dialog now on screen, showing each text. */
    private static Dialog shown(String... texts) {
        // Idles first, so that any pending show transaction has run before the latest dialog is
        // read.
        shadowOf(getMainLooper()).idle();
        // getLatestDialog gives the dialog created last, so after a replacement it is the new
        // dialog and not the dismissed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (String text : texts) {
            ArrayList<View> views = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT is a case-insensitive substring match, so only the first match
            // is then checked for being shown.
            dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(text, !views.isEmpty() && views.get(0).isShown());
        }
        return dialog;
    }
}
