/*
 * Serializable width and height pair with value equality; the no-argument constructor fills both
 * with Integer.MAX_VALUE.
 */
package app.pages;

import java.io.Serializable;

public final class PageSize2 implements Serializable {
    public final int width;
    public final int height;

    public PageSize2() {
        this(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public PageSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageSize2)) return false;

        PageSize2 size = (PageSize2) o;
        if (width != size.width) return false;
        return height == size.height;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * width + height, so width 2 and height 3 hash to 65, matching equals on
        // both fields.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
