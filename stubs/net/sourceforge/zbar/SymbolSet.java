/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: the symbols found
 * by one scan.
 */
package net.sourceforge.zbar;

import java.util.Iterator;
import java.util.List;

/**
 * The symbols found by a scan.
 */
public class SymbolSet implements Iterable<Symbol> {

    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    public int size() {
        return symbols.size();
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
