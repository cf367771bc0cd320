/*
 * Carries a fetched item's type code, metadata and list of Url objects. It flattens them into a
 * Parcel in the order metadata, metadataId, type, urls, and the private constructor reads them
 * back in that order. The field initializer, the Parcel constructor and setUrls all keep the url
 * list non-null, so getUrls and addUrl need no null checks.
 */
package com.ralteto.android.qrcodescanner.datasource.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of content fetched for a scanned code: its type (a VISUALIZATION_TYPE value), metadata
 * and URLs.
 */
public class Visualization implements Parcelable {

    /**
     * Visualization types. Callers index values() by getType(), so getValue() is the ordinal and
     * the order must not change.
     */
    public static enum VISUALIZATION_TYPE {
        /**
         * Ordinals run from 0 to 3 in this order; for example, PMVideoHashType is 1.
         */
        PMWebHashType, PMVideoHashType, PMImageGalleryHashType, PMVideoGalleryHashType;

        public int getValue() {
            return ordinal();
        }
    }

    private String metadata;
    private String metadataId;
    /**
     * Kept as a plain int; an unset type is 0, which reads as PMWebHashType.
     */
    private int type;
    private List<Url> urls = new ArrayList<Url>();

    public Visualization() {
    }

    private Visualization(Parcel in) {
        metadata = in.readString();
        metadataId = in.readString();
        type = in.readInt();
        // createTypedArrayList returns null when the list was written as null, hence the fallback.
        urls = in.createTypedArrayList(Url.CREATOR);
        if (urls == null) {
            urls = new ArrayList<Url>();
        }
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }

    /**
     * Boxes the int, so the result is never null.
     */
    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Never null.
     */
    public List<Url> getUrls() {
        return urls;
    }

    /**
     * A null list is stored as an empty one.
     */
    public void setUrls(List<Url> urls) {
        // The given list is stored as is, so later addUrl calls change the caller's list too.
        this.urls = urls != null ? urls : new ArrayList<Url>();
    }

    public void addUrl(Url url) {
        urls.add(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(metadata);
        dest.writeString(metadataId);
        dest.writeInt(type);
        // Each Url is written through its own writeToParcel.
        dest.writeTypedList(urls);
    }

    public static final Parcelable.Creator<Visualization> CREATOR =
            new Parcelable.Creator<Visualization>() {
        @Override
        public Visualization createFromParcel(Parcel source) {
            return new Visualization(source);
        }

        @Override
        public Visualization[] newArray(int size) {
            return new Visualization[size];
        }
    };
}
