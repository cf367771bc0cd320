/*
 * Checks that QRScanner decodes a raw preview frame whose picture is turned as a 90-degree back
 * sensor delivers it, and that it returns null for a code holding only digits. The frame is built
 * by hand from a QR matrix made with ZXing, so the rotation mapping is what gets tested.
 */
package com.ralteto.android.qrcodescanner.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.hardware.Camera;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralteto.android.qrcodescanner.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRScannerTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /**
     * The screen is portrait and the sensor landscape: a code seen upright on the screen reaches the
     * scanner turned a quarter anticlockwise, in a frame wider than high.
     */
    @Test
    public void readsAPortraitFrameAndSkipsDigitsOnlyCodes() throws Exception {
        StartApp.addBackCamera();
        // Camera.open(0) succeeds only after addBackCamera has registered id 0; the frames below
        // are sized for the preview size set here.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        QRScanner scanner = new QRScanner(RuntimeEnvironment.getApplication());

        assertEquals("http://www.example.org/", scanner.scanFrame(sensorFrame("http://www.example.org/"), camera));
        // This frame is built the same way as the one above, so the null comes from the text
        // holding only digits.
        assertNull(scanner.scanFrame(sensorFrame("0123456789"), camera));
    }

    private static byte[] sensorFrame(String text) throws Exception {
        int side = 200;
        BitMatrix code = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        // For 320 by 240 that is 115200 bytes: a 76800-byte luma plane, which is the only part
        // drawn on, and a chroma part that stays 0xFF.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // A luma of 0xFF is white, and the code's modules are set to 0, which is black.
        Arrays.fill(frame, (byte) 0xFF);
        // Screen pixel (sx, sy) of a HEIGHT x WIDTH portrait screen is sensor pixel (sy, HEIGHT-1-sx).
        int left = (HEIGHT - side) / 2;
        // Centres the 200-pixel code: left = (240 - 200) / 2 = 20 and top = (320 - 200) / 2 = 60.
        int top = (WIDTH - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Code pixel (0, 0) lands at sensor row 240 - 1 - 20 = 219 and column 60,
                    // which is index 219 * 320 + 60 = 70140.
                    frame[(HEIGHT - 1 - (left + x)) * WIDTH + top + y] = 0;
                }
            }
        }
        return frame;
    }
}
