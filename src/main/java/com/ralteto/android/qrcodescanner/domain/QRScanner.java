/*
 * Decodes barcodes from camera preview frames with the ZBar library. The constructor fills FORMATS
 * and configures one ImageScanner: every symbology is first disabled, then each listed format is
 * enabled again. scanFrame reads the preview size from the camera and rotates the luminance bytes
 * when the screen is in portrait. It then scans them as a Y800 grayscale image and returns the
 * first decoded text that is neither empty nor all digits, or null.
 */
package com.ralteto.android.qrcodescanner.domain;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.text.TextUtils;

import com.ralteto.android.qrcodescanner.datasource.camera.DisplayUtils;
import com.ralteto.android.qrcodescanner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class QRScanner implements Scanner<String> {

    private static final boolean DEBUG = true;
    private static final String TAG = LogUtils.makeLogTag(QRScanner.class);

    static {
        System.loadLibrary("iconv");
    }

    private ImageScanner mScanner;
    private Context context;
    public static final List<BarcodeFormat> FORMATS = new ArrayList<BarcodeFormat>();

    private void setUpFormats() {
        FORMATS.add(BarcodeFormat.PARTIAL);
        FORMATS.add(BarcodeFormat.EAN8);
        FORMATS.add(BarcodeFormat.UPCE);
        FORMATS.add(BarcodeFormat.ISBN10);
        FORMATS.add(BarcodeFormat.UPCA);
        FORMATS.add(BarcodeFormat.EAN13);
        FORMATS.add(BarcodeFormat.ISBN13);
        FORMATS.add(BarcodeFormat.I25);
        FORMATS.add(BarcodeFormat.DATABAR);
        FORMATS.add(BarcodeFormat.DATABAR_EXP);
        FORMATS.add(BarcodeFormat.CODABAR);
        FORMATS.add(BarcodeFormat.CODE39);
        FORMATS.add(BarcodeFormat.PDF417);
        FORMATS.add(BarcodeFormat.QRCODE);
        FORMATS.add(BarcodeFormat.CODE93);
        FORMATS.add(BarcodeFormat.CODE128);
    }

    private void setupScanner() {
        mScanner = new ImageScanner();
        // A density of 3 scans every third row and column, which trades some accuracy for speed.
        mScanner.setConfig(0, Config.X_DENSITY, 3);
        mScanner.setConfig(0, Config.Y_DENSITY, 3);
        // Symbol id 0 applies the setting to all symbologies, so only the FORMATS entries are
        // enabled after the loop.
        mScanner.setConfig(0, Config.ENABLE, 0);

        for (BarcodeFormat format : FORMATS) {
            mScanner.setConfig(format.getId(), Config.ENABLE, 1);
        }
    }

    public QRScanner(Context context) {
        this.context = context;
        setUpFormats();
        setupScanner();
    }

    @Override
    public String scanFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException ignore) {

        }
        if(parameters == null) {
            return null;
        }
        String result = null;
        LogUtils.LOGD(DEBUG, TAG, "Procesando frame");
        Camera.Size size = parameters.getPreviewSize();
        int width = size.width;
        int height = size.height;
        if (DisplayUtils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            // Rotates the image 90 degrees clockwise: pixel (x, y) moves to row x, column
            // height-1-y of an image that is height pixels wide. With width 4 and height 2, pixel
            // (1, 0) lands at index 1*2+2-0-1 = 3. Only the first width*height bytes are moved,
            // and the rest of the array stays zero.
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
            int tmp = width;
            width = height;
            height = tmp;
            data = rotatedData;
        }
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(data);
        // A return of 0 means no symbol was found in this frame.
        int scanResult = mScanner.scanImage(barcode);
        if (scanResult != 0) {
            SymbolSet syms = mScanner.getResults();
            for (Symbol sym : syms) {
                // Skips empty and purely numeric data, such as product numbers from EAN or UPC
                // codes, so the first textual symbol is the one returned.
                if(TextUtils.isEmpty(sym.getData()) || TextUtils.isDigitsOnly(sym.getData()))
                    continue;
                result = sym.getData();
                break;
            }
        }
        LogUtils.LOGD(DEBUG, TAG, "Procesado frame con resultado " + result);
        return result;
    }
}
