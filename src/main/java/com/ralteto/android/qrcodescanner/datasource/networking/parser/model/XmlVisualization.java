/*
 * Describes one displayable result of a hash: its kind, the shared metadata text and id, and an
 * ordered list of XmlUrl entries. The kind is stored as the enum's int value and turned back into
 * the enum when read.
 */
package com.ralteto.android.qrcodescanner.datasource.networking.parser.model;

import java.util.LinkedList;

public class XmlVisualization {

    public static enum PMHashType {
        /**
         * Each value equals the constant's ordinal, and getType relies on this; renumbering or
         * reordering would return the wrong kind or throw.
         */
        PM_WEB(0), PM_VIDEO(1), PM_IMAGE_GALLERY(2), PM_VIDEO_GALLERY(3);

        private final int value;

        PMHashType(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    private int type;
    private String metadata;
    private String metadataId;
    private LinkedList<XmlUrl> urls;

    public XmlVisualization setType(XmlVisualization.PMHashType type) {
        this.type = type.getValue();
        return this;
    }

    public XmlVisualization.PMHashType getType() {
        return XmlVisualization.PMHashType.values()[type];
    }

    public XmlVisualization setMetadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    public String getMetadata() {
        return metadata;
    }

    public XmlVisualization setMetadataId(String metadataId) {
        this.metadataId = metadataId;
        return this;
    }

    public String getMetadataId() {
        return metadataId;
    }

    /**
     * Null until the first addUrl call.
     */
    public LinkedList<XmlUrl> getUrls() {
        return urls;
    }


    public XmlVisualization(PMHashType type) {
        this.type = type.getValue();
    }

    public void addUrl(XmlUrl url) {
        if (urls == null)
            urls = new LinkedList<>();
        urls.add(url);
    }
}
