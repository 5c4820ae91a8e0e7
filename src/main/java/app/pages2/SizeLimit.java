/*
 * Width and height cap for document images, compared and hashed by value.
 */
package app.pages2;


import java.io.Serializable;

public final class SizeLimit implements Serializable {
    public final int width;
    public final int height;

    /**
     * The only constructor sets both sides to Integer.MAX_VALUE, which createPage treats as no
     * limit.
     */
    public SizeLimit() {
        this.width = Integer.MAX_VALUE;
        this.height = Integer.MAX_VALUE;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeLimit)) {
            return false;
        }
        SizeLimit sizeLimit = (SizeLimit) obj;
        if (this.width != sizeLimit.width) {
            return false;
        }
        return this.height == sizeLimit.height;
    }

    public final int hashCode() {
        // Hash is width * 31 + height, the same formula as ImageSize, though the two types never
        // compare equal.
        return this.height + (this.width * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        return sb.append(this.height).append(")").toString();
    }
}
