/*
 * Runs native text-orientation recognition on a Bitmap or on an encoded JPEG buffer, while
 * SelfDisposable manages the native handle through ctor and dtor. Each recognize method passes a
 * block to runDisposing. The block receives the handle, calls the matching native method and turns
 * its integer result into a TextOrientation through the code lookup.
 */
package io.gallero.textorientation;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.gallero.textorientation.model.TextOrientation;

import io.gallero.core.SelfDisposable;

public final class TextOrientationRecognizer extends SelfDisposable {


    /**
     * Kept so that ctor can hand it to the native constructor whenever a handle is created.
     */
    public final String tessDataPath;

    public TextOrientationRecognizer(String tessDataPath) {
        super();
        Intrinsics.checkNotNullParameter(tessDataPath, "tessDataPath");
        this.tessDataPath = tessDataPath;
    }

    @Override
    public long ctor() {
        return this.ctor(this.tessDataPath);
    }

    /**
     * confidence goes to native unchanged; a native code that has no TextOrientation constant
     * makes fromCode throw IllegalStateException.
     */
    public final TextOrientation recognizeBitmap(final Bitmap bitmap, final float confidence) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final class RecognizeBitmapBlock extends Lambda implements Function1 {
            public RecognizeBitmapBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                long longValue = ((Number) parameter).longValue();
                return TextOrientation.Companion.fromCode(TextOrientationRecognizer.this.recognizeBitmapNative(longValue, bitmap, confidence));
            }
        }
        return (TextOrientation) this.runDisposing(new RecognizeBitmapBlock());
    }

    /**
     * width and height are passed to native alongside the encoded bytes rather than read from them
     * here.
     */
    public final TextOrientation recognizeJPEG(final byte[] jpeg, final int width, final int height, final float confidence) {
        Intrinsics.checkNotNullParameter(jpeg, "jpeg");
        final class RecognizeJpegBlock extends Lambda implements Function1 {
            public RecognizeJpegBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                long longValue = ((Number) parameter).longValue();
                return TextOrientation.Companion.fromCode(TextOrientationRecognizer.this.recognizeJPEGNative(longValue, jpeg, width, height, confidence));
            }
        }
        return (TextOrientation) this.runDisposing(new RecognizeJpegBlock());
    }

    private final native long ctor(String tessDataPath);

    @Override
    public native void dtor(long nativePointer);

    private final native int recognizeBitmapNative(long nativePointer, Bitmap bitmap, float confidence);

    /**
     * Both natives return a raw integer code; only the recognize methods map it to the enum.
     */
    private final native int recognizeJPEGNative(long nativePointer, byte[] jpeg, int width, int height, float confidence);

}
