/*
 * Pairs each symbology with a fixed, non-contiguous id, so code must use getId() rather than
 * ordinal(): QRCODE is 64, but its ordinal is 13.
 */
package com.ralteto.android.qrcodescanner.domain;

/**
 * Barcode symbologies the scanner can enable. getId() is zbar's symbol type id.
 */
public enum BarcodeFormat {
    PARTIAL(1),
    EAN8(8),
    UPCE(9),
    ISBN10(10),
    UPCA(12),
    EAN13(13),
    ISBN13(14),
    I25(25),
    DATABAR(34),
    DATABAR_EXP(35),
    CODABAR(38),
    CODE39(39),
    PDF417(57),
    QRCODE(64),
    CODE93(93),
    CODE128(128);

    private final int id;

    BarcodeFormat(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
