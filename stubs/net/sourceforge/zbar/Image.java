/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: an image to scan.
 */
package net.sourceforge.zbar;

/**
 * An 8-bit greyscale image ("Y800"): one luminance byte per pixel, row by row. Longer buffers,
 * such as NV21 camera frames, are accepted; only the first width*height bytes are read.
 */
public class Image {

    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        // Formats besides Y800 throw here; zbar's Image takes other codes.
        if (!"Y800".equals(format)) {
            throw new IllegalArgumentException("Unsupported format " + format);
        }
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
