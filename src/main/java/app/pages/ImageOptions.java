/*
 * Immutable image settings: PageFileStore reads format and progressive to choose file names, while
 * quality and maxSize are just held for other readers.
 */
package app.pages;

import storage.ImageFormat;

public final class ImageOptions {
    public final int quality;
    public final ImageFormat format;
    public final boolean progressive;
    public final int maxSize;

    public ImageOptions(int quality, ImageFormat format, boolean progressive, int maxSize) {
        this.quality = quality;
        this.format = format;
        this.progressive = progressive;
        this.maxSize = maxSize;
    }
}
