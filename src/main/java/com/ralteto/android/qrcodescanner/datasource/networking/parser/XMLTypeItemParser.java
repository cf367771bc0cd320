/*
 * Turns a hash XML document into a list of XmlVisualization objects as a SAX handler. startElement
 * builds the current visualization from each item's type, content and path attributes, adds one
 * XmlUrl per galleryitem, and records the metadata id. endElement stores the metadata text and
 * moves each finished item into mResult. endDocument then copies the metadata onto every collected
 * visualization. Relative paths and previews are resolved against the host given to the
 * constructor, and a missing or unsupported type stops parsing with XMLException.
 */
package com.ralteto.android.qrcodescanner.datasource.networking.parser;

import android.text.TextUtils;

import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlUrl;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlVisualization;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTypeItemParser extends DefaultHandler {

    /**
     * Visualization being built between an item's start and end tags; null outside an item or when
     * an item created nothing.
     */
    private XmlVisualization mCurrentVisualization;
    private ArrayList<XmlVisualization> mResult;

    /**
     * Text collected since the most recent start tag; endElement reads it for metadata.
     */
    private StringBuilder mBuilder;
    private String mHashHost;

    private String mMetadata;
    private String mMetadataId;

    private static final String TAG_ITEM = "item";
    private static final String TAG_ITEM_ATTR_TYPE = "type";
    private static final String TAG_ITEM_ATTR_PATH = "path";
    private static final String TAG_ITEM_ATTR_CONTENT = "content";
    private static final String TAG_ITEM_GALLERY_ITEM = "galleryitem";
    private static final String TAG_METADATA = "metadata";
    private static final String TAG_METADATA_ATTR_ID = "id";


    private static final String TAG_ITEM_ATTR_TYPE_GALLERY = "gallery";
    private static final String TAG_ITEM_ATTR_TYPE_IMAGE = "image";
    private static final String TAG_ITEM_ATTR_TYPE_MULTIMEDIA = "multimedia";
    private static final String TAG_ITEM_ATTR_TYPE_LINK = "link";
    private static final String TAG_ITEM_ATTR_PREVIEW = "preview";
    private static final String TAG_ITEM_ATTR_CUTLINE = "cutline";


    public XMLTypeItemParser(String hashHost) {
        super();
        mHashHost = hashHost;
        if (!mHashHost.endsWith("/"))
            mHashHost = mHashHost + "/";
        mBuilder = new StringBuilder();
        mResult = new ArrayList<>();
    }

    public ArrayList<XmlVisualization> getResult() {
        return mResult;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        mBuilder.append(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here means the metadata text holds only what follows its start tag.
        mBuilder.setLength(0);
        if (TAG_ITEM.equalsIgnoreCase(localName)) {
            String type = attributes.getValue(TAG_ITEM_ATTR_TYPE);
            String path = attributes.getValue(TAG_ITEM_ATTR_PATH);

            if (TextUtils.isEmpty(type))
                throw new XMLException("El tipo no ha sido especificado");

            // A gallery item starts with no URLs and gets them from later galleryitem elements;
            // its content attribute picks a video or an image gallery.
            if (TAG_ITEM_ATTR_TYPE_GALLERY.equalsIgnoreCase(type)) {
                String content = attributes.getValue(TAG_ITEM_ATTR_CONTENT);
                if (TAG_ITEM_ATTR_TYPE_MULTIMEDIA.equalsIgnoreCase(content)) {
                    mCurrentVisualization = new XmlVisualization(XmlVisualization.PMHashType.PM_VIDEO_GALLERY);
                } else if (TAG_ITEM_ATTR_TYPE_IMAGE.equalsIgnoreCase(content)) {
                    mCurrentVisualization = new XmlVisualization(XmlVisualization.PMHashType.PM_IMAGE_GALLERY);
                } else {
                    throw new XMLException(String.format("El content %s no esta soportado para la galería", content));
                }
            } else {
                // A link or multimedia item without a path creates nothing, so its end tag adds
                // nothing to the result.
                if (!TextUtils.isEmpty(path)) {
                    if (TAG_ITEM_ATTR_TYPE_LINK.equalsIgnoreCase(type)) {
                        mCurrentVisualization = new XmlVisualization(XmlVisualization.PMHashType.PM_WEB);
                        mCurrentVisualization.addUrl(new XmlUrl().setUri(path));
                    } else if (TAG_ITEM_ATTR_TYPE_MULTIMEDIA.equalsIgnoreCase(type)) {
                        mCurrentVisualization = new XmlVisualization(XmlVisualization.PMHashType.PM_VIDEO);
                        String videoUri = replaceExtension(concatUrl(mHashHost, path), "flv", "mp4");
                        String preview = concatUrl(mHashHost, attributes.getValue(TAG_ITEM_ATTR_PREVIEW));
                        mCurrentVisualization.addUrl(new XmlUrl().setUri(videoUri).setPreview(preview));
                    } else {
                        throw new XMLException(String.format("El tipo %s no esta soportado", type));
                    }
                }
            }
        } else if (TAG_METADATA.equalsIgnoreCase(localName)) {
            mMetadataId = attributes.getValue(TAG_METADATA_ATTR_ID);
        } else if (TAG_ITEM_GALLERY_ITEM.equalsIgnoreCase(localName)) {
            String videoUri = replaceExtension(concatUrl(mHashHost, attributes.getValue(TAG_ITEM_ATTR_PATH)), "flv", "mp4");
            String preview = concatUrl(mHashHost, attributes.getValue(TAG_ITEM_ATTR_PREVIEW));
            String cutLine = attributes.getValue(TAG_ITEM_ATTR_CUTLINE);
            mCurrentVisualization.addUrl(new XmlUrl().setUri(videoUri).setPreview(preview).setCutline(cutLine));
        }
    }

    private static final String concatUrl(String hostname, String text) {
        String result = text;
        if (text != null && !result.startsWith("http://") && !result.startsWith("https://")) {
            result = hostname + result;
        }
        return result;
    }

    /**
     * Keeps the dot and swaps only the extension, so "a.flv" with src "flv" and dest "mp4" becomes
     * "a.mp4"; text must be non-null.
     */
    private static final String replaceExtension(String text, String src, String dest) {
        String result = text;
        if (text.endsWith("." + src)) {
            result = text.substring(0, text.length() - src.length()) + dest;
        }
        return result;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (TAG_METADATA.equalsIgnoreCase(localName)) {
            // With several metadata elements, the last one's text wins.
            mMetadata = mBuilder.toString();
        } else if (TAG_ITEM.equalsIgnoreCase(localName)) {
            if (mCurrentVisualization != null) {
                mResult.add(mCurrentVisualization);
                mCurrentVisualization = null;
            }
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // Metadata is applied here rather than per item, so every visualization gets the same text
        // and id wherever the metadata element sits in the document.
        super.endDocument();
        for (XmlVisualization visualization : mResult) {
            visualization.setMetadata(mMetadata).setMetadataId(mMetadataId);
        }
    }


}
