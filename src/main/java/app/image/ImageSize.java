/*
 * Immutable width and height pair compared by value, with equals, hashCode and toString all built
 * from both fields.
 */
package app.image;

import app.text.StringBuilderHelper;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize imageSize = (ImageSize) obj;
        return this.width == imageSize.width && this.height == imageSize.height;
    }

    public final int hashCode() {
        // Width is weighted by 31 so swapped sizes usually differ: 2x3 hashes to 65, 3x2 to 95.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("ImageSize(width=").append(this.width).append(", height=");
        return StringBuilderHelper.appendValue(append, this.height, ")");
    }
}
