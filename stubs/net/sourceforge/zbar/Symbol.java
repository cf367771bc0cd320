/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: one decoded symbol.
 */
package net.sourceforge.zbar;

/**
 * A decoded symbol.
 */
public class Symbol {

    private final String data;
    private final int type;

    Symbol(String data, int type) {
        this.data = data;
        this.type = type;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }

    /** The zbar symbology id, e.g. 64 for QR codes. */
    public int getType() {
        return type;
    }
}
