/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: configuration keys
 * for ImageScanner.setConfig.
 */
package net.sourceforge.zbar;

/**
 * Configuration keys.
 */
public final class Config {

    /** Enables (value 1) or disables (value 0) a symbology. */
    public static final int ENABLE = 0;
    /** Horizontal scan density. */
    public static final int X_DENSITY = 256;
    /** Vertical scan density. */
    public static final int Y_DENSITY = 257;

    private Config() {
    }
}
