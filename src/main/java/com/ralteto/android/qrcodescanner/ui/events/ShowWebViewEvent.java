/*
 * Event that wraps a Command. CameraFragment's subscriber closes the progress dialog and runs the
 * command against the hosting activity.
 */
package com.ralteto.android.qrcodescanner.ui.events;

import com.ralteto.android.qrcodescanner.domain.decodes.Command;

public class ShowWebViewEvent {

    private Command command;

    public ShowWebViewEvent(Command command){
        this.command = command;
    }

    public Command getCommand(){
        return command;
    }
}
