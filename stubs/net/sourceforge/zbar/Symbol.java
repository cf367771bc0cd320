/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: one decoded symbol.
 */
package net.sourceforge.zbar;

/**
 * A decoded symbol.
 */
public class Symbol {

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }
}
