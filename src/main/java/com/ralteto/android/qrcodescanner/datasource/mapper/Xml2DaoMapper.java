/*
 * Converts parsed XML models into data-source models, field by field. A visualization is copied
 * without its URLs; the caller maps each XmlUrl through mapXmlUrl and adds it.
 */
package com.ralteto.android.qrcodescanner.datasource.mapper;

import com.ralteto.android.qrcodescanner.datasource.model.Url;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlUrl;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlVisualization;

public class Xml2DaoMapper {

    public static Visualization mapXmlVisualization(XmlVisualization xmlVisualization){
        Visualization vis = new Visualization();
        vis.setMetadata(xmlVisualization.getMetadata());
        vis.setMetadataId(xmlVisualization.getMetadataId());
        // Stores the type's value, so a visualization without a type throws NullPointerException
        // here.
        vis.setType(xmlVisualization.getType().getValue());

        return vis;
    }

    public static Url mapXmlUrl(XmlUrl xmlUrl){
        Url url = new Url();
        url.setCutline(xmlUrl.getCutline());
        url.setPreview(xmlUrl.getPreview());
        url.setUri(xmlUrl.getUri());
        return url;
    }
}
