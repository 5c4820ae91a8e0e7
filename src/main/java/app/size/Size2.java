/*
 * Width and height pair of UiUtils dimensions compared by value, with a shared UNDEFINED instance
 * whose two sides are both the UndefinedDimension singleton.
 */
package app.size;

import app.ui.common.UiUtils;

import app.dialog.KotlinIntrinsics;

public final class Size2 {

    public final static Size2 UNDEFINED;

    public final UiUtils width;
    public final UiUtils height;

    public Size2(UiUtils width, UiUtils height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Size2)) {
            return false;
        }

        Size2 size = (Size2) other;
        if (!KotlinIntrinsics.areEqual(this.width, size.width)) {
            return false;
        }

        return KotlinIntrinsics.areEqual(this.height, size.height);
    }

    @Override
    public int hashCode() {
        // The hash is 31 * width hash + height hash, so a 5 by 7 PixelDimension pair gives 31*5 +
        // 7 = 162.
        int it = this.width.hashCode() * 31;
        return it + this.height.hashCode();
    }

    @Override
    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    static {
        // UNDEFINED is built in the static initializer, so it exists as soon as this class loads.
        UndefinedDimension undefined = UndefinedDimension.INSTANCE;
        UNDEFINED = new Size2(undefined, undefined);
    }
}
