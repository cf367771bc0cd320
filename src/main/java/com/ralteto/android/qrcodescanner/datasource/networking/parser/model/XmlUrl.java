/*
 * Holds one media entry: the main uri, an optional preview image URL and a cutline caption;
 * setters return this so the parser builds each entry in one chained expression.
 */
package com.ralteto.android.qrcodescanner.datasource.networking.parser.model;

public class XmlUrl {
    private String cutline;
    private String preview;
    private String uri;

    public XmlUrl setCutline(String cutline) {
        this.cutline = cutline;
        return this;
    }

    public String getCutline() {
        return cutline;
    }

    public XmlUrl setPreview(String preview) {
        this.preview = preview;
        return this;
    }

    public String getPreview() {
        return preview;
    }

    public XmlUrl setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public String getUri() {
        return uri;
    }

}
