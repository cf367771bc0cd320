package com.ralteto.android.qrcodescanner.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Dialogo que muestra una serie de opciones entre las que el usuario puede elegir una.
 */
public class MultiVisualizationDialog extends DialogFragment {

    /**
     * Parametro que hace referencia a las opciones que se mostraran en el dialogo.
     */
    public static final String ARG_OPTIONS = "options";

    /**
     * Interfaz con el metodo al cual se enviara el evento cuando se seleccione alguna opcion del
     * dialogo.
     */
    public static interface OnOptionChoosed {
        /**
         * Metodo lanzado cada vez que el usuario pinche en una opcion valida.
         *
         * @param dialog
         *      El dialogo.
         * @param which
         *      Opcion seleccionada.
         */
        public void onOptionChoosed(MultiVisualizationDialog dialog, int which);

        /**
         * Metodo lanzado cada vez que el usuario cancela el dilogo.
         *
         * @param dialog
         *      El dialogo.
         */
        public void onCancel(MultiVisualizationDialog dialog);

    }

    /**
     * Instancia nueva del dialog :-).
     *
     * @param options
     *      Opciones a mostrar.
     * @param listener
     *      Fragmento recibido; no se utiliza.
     * @return
     *      Instancia nueva con las opciones de entrada configuradas.
     */
    public static MultiVisualizationDialog newInstance(String[] options, Fragment listener) {
        // Results go to getTargetFragment() or else the host activity. A caller wanting fragment
        // callbacks must set the target fragment itself.
        Bundle args = new Bundle();
        args.putStringArray(MultiVisualizationDialog.ARG_OPTIONS, options);
        MultiVisualizationDialog dialog = new MultiVisualizationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog must be created through newInstance with options present, because
        // Arrays.asList below fails on a null array.
        String[] options = getArguments().getStringArray(ARG_OPTIONS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set the dialog title.
        builder.setTitle("Seleccione una de las opciones")
                // specify negative button
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target fragment takes precedence over the activity. If neither
                        // implements OnOptionChoosed, the cancel is not reported.
                        if (getTargetFragment() instanceof OnOptionChoosed) {
                            ((OnOptionChoosed) getTargetFragment()).onCancel(MultiVisualizationDialog.this);
                        } else if (getActivity() instanceof OnOptionChoosed) {
                            ((OnOptionChoosed) getActivity()).onCancel(MultiVisualizationDialog.this);
                        }
                    }
                })
                // Specify the list of options and the listener that receives the selection
                .setAdapter(new OptionsAdapter(getActivity(), Arrays.asList(options)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into options, in the order they were passed to
                        // newInstance.
                        if (getTargetFragment() instanceof OnOptionChoosed) {
                            ((OnOptionChoosed) getTargetFragment()).onOptionChoosed(MultiVisualizationDialog.this, which);
                        } else if (getActivity() instanceof OnOptionChoosed) {
                            ((OnOptionChoosed) getActivity()).onOptionChoosed(MultiVisualizationDialog.this, which);

                        }
                    }


                });

        // Create the Dialog here
        return builder.create();
    }

    /**
     * Back or a touch outside cancels the dialog, and is reported like the Cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getTargetFragment() instanceof OnOptionChoosed) {
            ((OnOptionChoosed) getTargetFragment()).onCancel(this);
        } else if (getActivity() instanceof OnOptionChoosed) {
            ((OnOptionChoosed) getActivity()).onCancel(this);
        }
    }

    /**
     * Adaptador que muestra cada opcion en una fila de texto simple.
     */
    private final class OptionsAdapter extends ArrayAdapter<String> {
        /**
         * Each option is drawn with the platform one-line list layout, using the string itself as
         * text.
         */
        public OptionsAdapter(Context context, List<String> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
        }
    }
}
