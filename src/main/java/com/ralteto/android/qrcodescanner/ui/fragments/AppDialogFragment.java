/*
 * Shows one dialog at a time in three forms: an indeterminate progress spinner, a plain alert, or
 * a yes/no question whose answers go to a NoticeDialogListener. Static helpers pack the type and
 * string resource ids into an arguments Bundle, close whatever dialog holds the shared tag, and
 * show a new instance. onCreate unpacks the Bundle and onCreateDialog builds the matching Dialog.
 * closeDialog finds the current dialog by that same tag, so callers can dismiss it without holding
 * a reference.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class AppDialogFragment extends DialogFragment {

    /**
     * Also used as the fragment tag, which is how showDialog and closeDialog find the dialog on
     * screen.
     */
    private static final String TAG = AppDialogFragment.class.getSimpleName();

    private static final String EXTRA_DIALOG_TYPE = "com.galdaro.android.pmnews.ui.fragment.extra.DIALOG_TYPE";
    private static final String EXTRA_DIALOG_TITLE = "com.galdaro.android.pmnews.ui.fragment.extra.DIALOG_TITLE";
    private static final String EXTRA_DIALOG_MESSAGE = "com.galdaro.android.pmnews.ui.fragment.extra.DIALOG_MESSAGE";

    /**
     * Values stored under EXTRA_DIALOG_TYPE and switched on in onCreateDialog.
     */
    private static final int PROGRESS_DIALOG = 0;
    private static final int ALERT_DIALOG = 1;
    private static final int QUESTION_ALERT_DIALOG = 2;

    private int dialogType;
    private int titleId;
    private int messageId;

    private NoticeDialogListener listener;


    public static void showProgressDialog(FragmentManager manager, int description){
        // A progress dialog has no title, so -1 is stored here and never read for this type.
        Bundle args = createArgs(PROGRESS_DIALOG, -1, description);
        showDialog(manager, args, null);
    }

    public static void showAlertDialog(FragmentManager manager, int title, int description){
        Bundle args = createArgs(ALERT_DIALOG, title, description);
        showDialog(manager, args, null);
    }

    public static void showQuestionAlertDialog(FragmentManager manager, int title, int description, NoticeDialogListener listener){
        Bundle args = createArgs(QUESTION_ALERT_DIALOG, title, description);
        showDialog(manager, args, listener);
    }

    public static void closeDialog(FragmentManager manager){
        // The cast assumes that whatever holds TAG is a DialogFragment. When the result is null
        // nothing is showing and the call does nothing. dismissAllowingStateLoss lets the
        // dismissal go through even after the host has saved its state.
        DialogFragment dialogFragment = (DialogFragment) manager.findFragmentByTag(TAG);
        if(dialogFragment != null){
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    private static void showDialog(FragmentManager manager, Bundle args, NoticeDialogListener listener){
        // Closing the dialog under TAG first means each new call replaces the previous one, for
        // example an alert replacing a progress spinner.
        closeDialog(manager);
        
        AppDialogFragment dialogFragment = new AppDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setNoticeDialogListener(listener);
        dialogFragment.show(manager, TAG);
    }


    private static Bundle createArgs(int typeDialog, int title, int message){
        Bundle args = new Bundle();
        args.putInt(EXTRA_DIALOG_TYPE, typeDialog);
        args.putInt(EXTRA_DIALOG_TITLE, title);
        args.putInt(EXTRA_DIALOG_MESSAGE, message);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Fills dialogType, titleId and messageId before onCreateDialog reads them.
        readArguments(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        switch (dialogType){
            case PROGRESS_DIALOG:
                dialog = new ProgressDialog(getActivity());
                ((ProgressDialog)dialog).setMessage(getString(messageId));
                ((ProgressDialog)dialog).setIndeterminate(true);
                // Back presses and outside touches do not dismiss the spinner, so it stays until
                // closeDialog is called.
                setCancelable(false);
                break;
            case ALERT_DIALOG:
                dialog = createAlertDialog(titleId, messageId, false);
                break;
            case QUESTION_ALERT_DIALOG:
                dialog = createAlertDialog(titleId, messageId, true);
                break;
        }
        return dialog;
    }

    public void setNoticeDialogListener(NoticeDialogListener l){
        listener = l;
    }

    private Dialog createAlertDialog(int title, int message, boolean showButtons){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // Only QUESTION_ALERT_DIALOG passes true. The Sí and No buttons reach the listener through
        // handlePositiveButton and handleNegativeButton.
        if(showButtons){
            builder.setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handlePositiveButton();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleNegativeButton();
                }
            });
        }
        return builder.create();
    }

    private void readArguments(Bundle args){
        // getInt returns 0 for a missing key, and 0 equals PROGRESS_DIALOG.
        dialogType = args.getInt(EXTRA_DIALOG_TYPE);
        titleId = args.getInt(EXTRA_DIALOG_TITLE);
        messageId = args.getInt(EXTRA_DIALOG_MESSAGE);
    }

    private void handlePositiveButton(){
        // The listener is null for progress and plain alerts, and for a question shown without
        // one. In that case a click does nothing beyond the dialog's own dismissal.
        if(listener != null){
            listener.onDialogPositiveClick(this);
        }
    }

    private void handleNegativeButton(){
        if(listener != null){
            listener.onDialogNegativeClick(this);
        }
    }

    /**
     * Callback for the question dialog's buttons. Each method receives the dialog fragment whose
     * button was pressed.
     */
    public interface NoticeDialogListener{
        void onDialogPositiveClick(DialogFragment dialog);
        void onDialogNegativeClick(DialogFragment dialog);
    }
}
