/*
 * Downloads an XML document of hash visualizations, parses it with SAX through XMLTypeItemParser,
 * and maps each parsed visualization and its URLs into Visualization objects. The URL helpers
 * build a per-day path under a host, using a date formatted as dd_MM_yyyy. Every failure is caught
 * and printed, so callers always get a list and never an exception.
 */
package com.ralteto.android.qrcodescanner.datasource.networking;

import com.ralteto.android.qrcodescanner.datasource.mapper.Xml2DaoMapper;
import com.ralteto.android.qrcodescanner.datasource.model.Url;
import com.ralteto.android.qrcodescanner.datasource.model.Visualization;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.XMLException;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.XMLTypeItemParser;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlUrl;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlVisualization;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class PMHashesAPIEngine
{

    /**
     * Joins host, day folder and ra.xml with no separator added, so host must end with a slash.
     * Day 5 of month 3 gives 05_03_ followed by the four-digit year, then /ra.xml.
     */
    public static String makeUrlForHostAndDate(String host, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy");
        return String.format("%s%s/ra.xml", host, sdf.format(date));
    }

    /**
     * Builds the same day folder without the file name; it serves as the base handed to the
     * parser.
     */
    private static String getHostUrl(String host, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy");
        return String.format("%s%s/", host, sdf.format(date));
    }

    public static List<Visualization> fetchHashVisualizations(String url)
    {
        List<Visualization> result = new ArrayList<>();
        try
        {
            URL requestUrl = new URL(url);
            URLConnection conn = requestUrl.openConnection();
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setUseCaches(false);

            // The parser's base comes from a fixed host and today's date, independent of the url
            // argument.
            XMLTypeItemParser handler = new XMLTypeItemParser(getHostUrl("http://hashes.example/ar/",new Date()));
            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            // The handler matches element local names, which only a namespace-aware parser fills.
            saxPF.setNamespaceAware(true);
            SAXParser saxP = saxPF.newSAXParser();
            try
            {
                // Turning off external entities stops the parser from loading outside resources
                // that the document names.
                saxP.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxP.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e)
            {
                // parser does not support turning these features off
            }
            try (InputStream in = conn.getInputStream())
            {
                saxP.parse(new InputSource(in), handler);
            }

            // Runs only after the whole document has parsed. If mapping fails partway through, the
            // visualizations added so far are still returned.
            for(XmlVisualization xmlVisualization : handler.getResult()){
                Visualization vis = Xml2DaoMapper.mapXmlVisualization(xmlVisualization);
                for(XmlUrl xmlUrl : xmlVisualization.getUrls()){
                    Url visUrl = Xml2DaoMapper.mapXmlUrl(xmlUrl);
                    vis.addUrl(visUrl);
                }
                result.add(vis);
            }
        } catch (XMLException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
