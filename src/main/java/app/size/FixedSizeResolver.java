/*
 * SizeResolver that always returns the Size2 it was built with, ignoring the continuation;
 * equality and hash follow that size.
 */
package app.size;

import ocr.di.OcrContinuation;

import app.dialog.KotlinIntrinsics;

public final class FixedSizeResolver implements SizeResolver {

    public final Size2 size;

    public FixedSizeResolver(Size2 size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return other instanceof FixedSizeResolver
            && KotlinIntrinsics.areEqual(this.size, ((FixedSizeResolver) other).size);
    }

    @Override
    public int hashCode() {
        // A null size would throw here, since hashCode is called on it directly.
        return this.size.hashCode();
    }

    @Override
    public Object size(OcrContinuation continuation) {
        return size;
    }
}
