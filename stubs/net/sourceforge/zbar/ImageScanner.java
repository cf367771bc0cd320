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
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans images for the enabled symbologies, by zbar symbol id. The densities are not used:
 * ZXing scans the whole image.
 */
public class ImageScanner {

    /** zbar symbol ids and the ZXing formats that read them; "partial" (1) has none. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<Integer, BarcodeFormat>();

    static {
        FORMATS.put(8, BarcodeFormat.EAN_8);
        FORMATS.put(9, BarcodeFormat.UPC_E);
        FORMATS.put(10, BarcodeFormat.EAN_13);
        FORMATS.put(12, BarcodeFormat.UPC_A);
        FORMATS.put(13, BarcodeFormat.EAN_13);
        FORMATS.put(14, BarcodeFormat.EAN_13);
        FORMATS.put(25, BarcodeFormat.ITF);
        FORMATS.put(34, BarcodeFormat.RSS_14);
        FORMATS.put(35, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(38, BarcodeFormat.CODABAR);
        FORMATS.put(39, BarcodeFormat.CODE_39);
        FORMATS.put(57, BarcodeFormat.PDF_417);
        FORMATS.put(64, BarcodeFormat.QR_CODE);
        FORMATS.put(93, BarcodeFormat.CODE_93);
        FORMATS.put(128, BarcodeFormat.CODE_128);
    }

    private final Set<BarcodeFormat> enabled = EnumSet.copyOf(FORMATS.values());
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    /** Symbology 0 stands for all of them. Only {@link Config#ENABLE} changes decoding. */
    public void setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        Set<BarcodeFormat> formats = symbology == 0 ? EnumSet.copyOf(FORMATS.values())
                : FORMATS.containsKey(symbology) ? EnumSet.of(FORMATS.get(symbology))
                : EnumSet.noneOf(BarcodeFormat.class);
        if (value != 0) {
            enabled.addAll(formats);
        } else {
            // Ids 10, 13 and 14 all map to EAN_13, so disabling any one of them here also stops
            // EAN-13 decoding for the other two. zbar switches each of these symbologies on its
            // own.
            enabled.removeAll(formats);
        }
    }

    /** @return the number of symbols found, 0 when none */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<Symbol>();
        if (!enabled.isEmpty()) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    image.data, image.width, image.height, 0, 0, image.width, image.height, false)));
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, enabled);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(bitmap, hints)) {
                    // Only the decoded text is kept for each symbol, whereas zbar also records its
                    // type and location.
                    found.add(new Symbol(result.getText()));
                }
            } catch (NotFoundException e) {
                // No symbol in this image.
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    /** The symbols found by the last scan. */
    public SymbolSet getResults() {
        return results;
    }
}
