package com.ralteto.android.qrcodescanner.domain;

import android.hardware.Camera;

/**
 * Decodes one camera preview frame. QRScanner returns null when no usable symbol is found.
 */
public interface Scanner<T> {
    /**
     * Escanea un frame y retorna un string con la codificación leida
     * @param data frame de la camara
     * @param camera actual
     * @return retorna el contenido del QR
     */
    T scanFrame(byte[] data, Camera camera);
}
