/*
 * Checks how the SAX handler XMLTypeItemParser turns a hash document into visualizations. The
 * first test feeds it a string directly and checks their order, type, shared metadata and URL
 * rewriting. The second goes through PMHashesAPIEngine.fetchHashVisualizations against a
 * LocalServer and checks that one bad item empties the whole result rather than being skipped.
 */
package com.ralteto.android.qrcodescanner.datasource.networking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralteto.android.qrcodescanner.LocalServer;
import com.ralteto.android.qrcodescanner.datasource.networking.PMHashesAPIEngine;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlUrl;
import com.ralteto.android.qrcodescanner.datasource.networking.parser.model.XmlVisualization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class XMLTypeItemParserTest {

    @Test
    public void itemsBecomeVisualizationsOfTheirTypeWithTheirMediaAndTheMetadata() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true); // as PMHashesAPIEngine parses
        // The constructor argument is the base for relative paths: a path such as p.jpg is joined
        // to it with a slash.
        XMLTypeItemParser parser = new XMLTypeItemParser("http://h.test/f");
        // Five items give four results, because the first link has no path and adds nothing; the
        // metadata element comes after the items yet applies to all of them.
        factory.newSAXParser().parse(new InputSource(new StringReader("<hash><item type='link'/>"
                + "<item type='link' path='http://w.test/'/>"
                + "<item type='multimedia' path='v/a.flv' preview='p.jpg'/>"
                + "<item type='gallery' content='image'><galleryitem path='a.png' cutline='A'/></item>"
                + "<item type='gallery' content='multimedia'>"
                + "<galleryitem path='http://m.test/b.flv' preview='http://m.test/b.jpg'/></item>"
                + "<metadata id='7'>note</metadata></hash>")), parser);
        List<XmlVisualization> result = parser.getResult();

        assertEquals(4, result.size());
        for (int i = 0; i < 4; i++) {
            // Result i must have the i-th PMHashType constant as its type, so this check depends
            // on the order in which the enum declares its constants.
            assertEquals(XmlVisualization.PMHashType.values()[i], result.get(i).getType());
            assertEquals("note", result.get(i).getMetadata());
            assertEquals("7", result.get(i).getMetadataId());
        }
        XmlUrl video = result.get(1).getUrls().get(0);
        // A relative multimedia path is joined to the base and its flv extension becomes mp4; the
        // preview is joined and otherwise kept.
        assertEquals("http://h.test/f/v/a.mp4", video.getUri());
        assertEquals("http://h.test/f/p.jpg", video.getPreview());
        XmlUrl image = result.get(2).getUrls().get(0);
        assertEquals("http://h.test/f/a.png", image.getUri());
        assertEquals("A", image.getCutline());
        XmlUrl galleryVideo = result.get(3).getUrls().get(0);
        // An absolute gallery path keeps its host and path and only gets the same extension
        // change.
        assertEquals("http://m.test/b.mp4", galleryVideo.getUri());
        assertEquals("http://m.test/b.jpg", galleryVideo.getPreview());
    }

    @Test
    public void aMissingTypeOrUnsupportedTypeOrContentGivesNoResultAtAll() throws Exception {
        // Each fault follows a valid link item, so an empty result shows that the fault discards
        // what was parsed before it: a missing type, an unknown type, an unknown gallery content,
        // and a gallery without content.
        String[] faults = {"<item path='x'/>", "<item type='audio' path='x'/>",
                "<item type='gallery' content='audio'/>", "<item type='gallery'/>"};
        try (LocalServer server = new LocalServer()) {
            for (int i = 0; i < faults.length; i++) {
                // Each case is served under its own path on the same server.
                server.body("/" + i + ".xml", "text/xml",
                        "<hash><item type='link' path='http://w.test/'/>" + faults[i] + "</hash>");
                assertTrue(faults[i], PMHashesAPIEngine.fetchHashVisualizations(
                        server.url("/" + i + ".xml")).isEmpty());
            }
        }
    }
}
