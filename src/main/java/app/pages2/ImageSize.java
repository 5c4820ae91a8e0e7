/*
 * Immutable width and height pair compared and hashed by value; the no-argument constructor sets
 * both sides to Integer.MAX_VALUE.
 */
package app.pages2;

import java.io.Serializable;

public final class ImageSize implements Serializable {
    public final int width;
    public final int height;

    public ImageSize() {
        this(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ImageSize can match, so a SizeLimit holding the same numbers is unequal.
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize other = (ImageSize) obj;
        if (this.width != other.width) {
            return false;
        }
        return this.height == other.height;
    }

    public final int hashCode() {
        // Hash is width * 31 + height, so width 2 and height 3 give 65; equal sizes always hash
        // alike.
        return this.height + (this.width * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        return sb.append(this.height).append(")").toString();
    }
}
