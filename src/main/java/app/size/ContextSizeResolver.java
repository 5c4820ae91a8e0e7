/*
 * SizeResolver that answers from the current display metrics of its Context and returns at once
 * without using the continuation; two resolvers are equal when their contexts are.
 */
package app.size;

import ocr.di.OcrContinuation;

import android.content.Context;
import android.util.DisplayMetrics;

import app.dialog.KotlinIntrinsics;

public final class ContextSizeResolver implements SizeResolver {

    public final Context context;

    public ContextSizeResolver(Context context) {
        this.context = context;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return other instanceof ContextSizeResolver
            && KotlinIntrinsics.areEqual(this.context, ((ContextSizeResolver) other).context);
    }

    @Override
    public int hashCode() {
        return this.context.hashCode();
    }

    // Resolves to a square of the larger display dimension.
    @Override
    public Object size(OcrContinuation continuation) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Taking the larger side gives a square that covers either orientation: 1080 by 2340
        // pixels gives 2340 by 2340. A zero result would make PixelDimension throw.
        int size = Math.max(metrics.widthPixels, metrics.heightPixels);
        PixelDimension dimension = new PixelDimension(size);
        return new Size2(dimension, dimension);
    }
}
