package com.ralteto.android.qrcodescanner.datasource.networking.parser;

/**
 * Excepción provocado por el contenido inválido de un xml
 */
public class XMLException extends RuntimeException {
    /**
     * Unchecked, so SAX handler callbacks can throw it without declaring SAXException.
     */
    public XMLException(String message) {
        super(message);
    }

}
