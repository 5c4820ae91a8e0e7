/*
 * Positive pixel count with value equality; its hash is the count itself and its text form is the
 * bare number.
 */
package app.size;

import app.ui.common.UiUtils;

public final class PixelDimension extends UiUtils {

    public final int pixels;

    public PixelDimension(int pixels) {
        this.pixels = pixels;

        // The field is set before this check runs, but zero or negative input still throws
        // IllegalArgumentException, so no instance is returned.
        if (!(pixels > 0)) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return other instanceof PixelDimension
            && this.pixels == ((PixelDimension) other).pixels;
    }

    @Override
    public int hashCode() {
        return this.pixels;
    }

    @Override
    public String toString() {
        return String.valueOf(this.pixels);
    }
}
