/*
 * Holds a hash's date, horizontal and vertical values, host and URL; each setter returns this so
 * several values can be set in one chained expression.
 */
package com.ralteto.android.qrcodescanner.datasource.networking.parser.model;

import java.util.Date;

public class XmlHash {
    private Date date;
    /**
     * Both numeric fields stay 0 until set.
     */
    private long horizontal;
    private long vertical;
    private String host;
    private String url;

    public XmlHash setDate(Date date) {
        this.date = date;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public XmlHash setHorizontal(long horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public long getHorizontal() {
        return horizontal;
    }

    public XmlHash setVertical(long vertical) {
        this.vertical = vertical;
        return this;
    }

    public long getVertical() {
        return vertical;
    }

    public XmlHash setHost(String host) {
        this.host = host;
        return this;
    }

    public String getHost() {
        return host;
    }

    public XmlHash setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
