/*
 * Stand-in for zbar's Java API, whose native decoder cannot load on the JVM: an image to scan,
 * holding 8-bit luminance data.
 */
package net.sourceforge.zbar;

/**
 * An 8-bit greyscale image ("Y800" or "GREY"): one luminance byte per pixel, row by row.
 * Longer buffers, such as NV21 camera frames, are accepted; only the first width*height bytes
 * are read.
 */
public class Image {

    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    /**
     * @throws IllegalArgumentException if a size is not positive or the format is neither
     *         "Y800" nor "GREY"
     */
    public Image(int width, int height, String format) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid size " + width + "x" + height);
        }
        if (!"Y800".equals(format) && !"GREY".equals(format)) {
            throw new IllegalArgumentException("Unsupported format " + format);
        }
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /**
     * Sets the pixel data. The array is used as given, not copied.
     *
     * @throws IllegalArgumentException if data is null or shorter than width*height
     */
    public void setData(byte[] data) {
        if (data == null || data.length < width * height) {
            throw new IllegalArgumentException("Data must hold at least " + (width * height)
                    + " bytes for a " + width + "x" + height + " " + format + " image");
        }
        this.data = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    byte[] getData() {
        return data;
    }
}
