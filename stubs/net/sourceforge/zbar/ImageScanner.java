/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: decoding is handed
 * on to ZXing core.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Scans images for barcodes. Initially every symbology with a ZXing equivalent is enabled.
 * Not thread-safe: use one instance per thread.
 */
public class ImageScanner {

    /** zbar id of "partial" symbols, which ZXing does not report. */
    private static final int PARTIAL = 1;

    /** zbar symbology ids mapped to the ZXing format that decodes them, in zbar id order. */
    private static final Map<Integer, BarcodeFormat> FORMATS;

    /** zbar id reported for each ZXing format when that id is enabled. */
    private static final Map<BarcodeFormat, Integer> PREFERRED_IDS;

    static {
        Map<Integer, BarcodeFormat> formats = new LinkedHashMap<Integer, BarcodeFormat>();
        formats.put(8, BarcodeFormat.EAN_8);
        formats.put(9, BarcodeFormat.UPC_E);
        formats.put(10, BarcodeFormat.EAN_13);   // ISBN-10
        formats.put(12, BarcodeFormat.UPC_A);
        formats.put(13, BarcodeFormat.EAN_13);
        formats.put(14, BarcodeFormat.EAN_13);   // ISBN-13
        formats.put(25, BarcodeFormat.ITF);
        formats.put(34, BarcodeFormat.RSS_14);
        formats.put(35, BarcodeFormat.RSS_EXPANDED);
        formats.put(38, BarcodeFormat.CODABAR);
        formats.put(39, BarcodeFormat.CODE_39);
        formats.put(57, BarcodeFormat.PDF_417);
        formats.put(64, BarcodeFormat.QR_CODE);
        formats.put(93, BarcodeFormat.CODE_93);
        formats.put(128, BarcodeFormat.CODE_128);
        FORMATS = Collections.unmodifiableMap(formats);

        Map<BarcodeFormat, Integer> preferred =
                new EnumMap<BarcodeFormat, Integer>(BarcodeFormat.class);
        for (Map.Entry<Integer, BarcodeFormat> entry : formats.entrySet()) {
            if (!preferred.containsKey(entry.getValue())) {
                preferred.put(entry.getValue(), entry.getKey());
            }
        }
        preferred.put(BarcodeFormat.EAN_13, 13);
        PREFERRED_IDS = Collections.unmodifiableMap(preferred);
    }

    private final Set<Integer> enabled = new TreeSet<Integer>(FORMATS.keySet());
    private final MultiFormatReader reader = new MultiFormatReader();
    private int xDensity = 1;
    private int yDensity = 1;
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public ImageScanner() {
    }

    /**
     * Sets a configuration value. Symbology 0 applies to every symbology. {@link Config#ENABLE}
     * with a non-zero value enables, with 0 disables. The densities are stored but do not change
     * decoding, since ZXing scans the whole image. Other keys are ignored.
     */
    public void setConfig(int symbology, int config, int value) {
        switch (config) {
            case Config.ENABLE:
                if (symbology == 0) {
                    if (value != 0) {
                        enabled.addAll(FORMATS.keySet());
                        enabled.add(PARTIAL);
                    } else {
                        enabled.clear();
                    }
                } else if (value != 0) {
                    enabled.add(symbology);
                } else {
                    enabled.remove(symbology);
                }
                break;
            case Config.X_DENSITY:
                xDensity = value;
                break;
            case Config.Y_DENSITY:
                yDensity = value;
                break;
            default:
                break;
        }
    }

    /**
     * Scans the image with the enabled symbologies.
     *
     * @return the number of symbols found, 0 when none
     * @throws IllegalArgumentException if the image is null or has no data
     */
    public int scanImage(Image image) {
        if (image == null || image.getData() == null) {
            throw new IllegalArgumentException("Image has no data");
        }
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (Integer id : enabled) {
            BarcodeFormat format = FORMATS.get(id);
            if (format != null) {
                formats.add(format);
            }
        }
        List<Symbol> found = new ArrayList<Symbol>();
        if (!formats.isEmpty()) {
            int width = image.getWidth();
            int height = image.getHeight();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(),
                    width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Map<DecodeHintType, Object> hints =
                    new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result[] decoded = new GenericMultipleBarcodeReader(reader)
                        .decodeMultiple(bitmap, hints);
                for (Result result : decoded) {
                    if (formats.contains(result.getBarcodeFormat())) {
                        found.add(new Symbol(result.getText(), idFor(result.getBarcodeFormat())));
                    }
                }
            } catch (NotFoundException e) {
                // Nothing found: no symbols.
            } finally {
                reader.reset();
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    /** The symbols found by the last scan; empty before the first. */
    public SymbolSet getResults() {
        return results;
    }

    /** zbar id to report for a ZXing format: the preferred id if enabled, else any enabled one. */
    private int idFor(BarcodeFormat format) {
        Integer preferred = PREFERRED_IDS.get(format);
        if (preferred != null && enabled.contains(preferred)) {
            return preferred;
        }
        for (Integer id : enabled) {
            if (FORMATS.get(id) == format) {
                return id;
            }
        }
        return preferred != null ? preferred : 0;
    }
}
