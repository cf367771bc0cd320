/*
 * Event carrying the downloaded Visualization list. CameraFragment's subscriber branches on the
 * list's size to open one item, offer a choice, or resume scanning when it is empty.
 */
package com.ralteto.android.qrcodescanner.ui.events;

import com.ralteto.android.qrcodescanner.datasource.model.Visualization;

import java.util.ArrayList;

public class VisualizationsDownloadedEvent {

    private ArrayList<Visualization> visualizations;

    public VisualizationsDownloadedEvent(ArrayList<Visualization> visualizations){
        this.visualizations = visualizations;
    }

    public ArrayList<Visualization> getVisualizations(){
        return visualizations;
    }

}
