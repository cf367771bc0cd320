/*
 * Holds three nullable strings and moves them across a Parcel. A Parcel has no field names, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order:
 * cutline, preview, uri.
 */
package com.ralteto.android.qrcodescanner.datasource.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One URL of a visualization: the resource uri, its preview (thumbnail) and its cutline.
 */
public class Url implements Parcelable {

    private String cutline;
    private String preview;
    private String uri;

    public Url() {
    }

    /**
     * Reached only through CREATOR; a new field must be added at the same place here and in
     * writeToParcel.
     */
    private Url(Parcel in) {
        cutline = in.readString();
        preview = in.readString();
        uri = in.readString();
    }

    public String getCutline() {
        return cutline;
    }

    public void setCutline(String cutline) {
        this.cutline = cutline;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cutline);
        dest.writeString(preview);
        dest.writeString(uri);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a Url,
     * including inside Visualization's typed list.
     */
    public static final Parcelable.Creator<Url> CREATOR = new Parcelable.Creator<Url>() {
        @Override
        public Url createFromParcel(Parcel source) {
            return new Url(source);
        }

        @Override
        public Url[] newArray(int size) {
            return new Url[size];
        }
    };
}
