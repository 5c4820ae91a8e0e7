/*
 * Runs text recognition on images in several encodings through native code and returns each result
 * as an OcrPage. Every public method captures its arguments in a local one-argument function,
 * passes that function to the inherited runDisposing, and casts what comes back. The function's
 * invoke unboxes the Number it receives into the long handle, which the matching private native
 * method takes as its first argument. No Java field holds recognition state, so anything shared
 * between calls lives behind that handle.
 */
package io.gallero.ocr;

import android.graphics.Bitmap;
import android.graphics.Rect;

import functions.SingleArgFunction;

import runtime.ArityLambda;
import runtime.NullChecks;

import io.gallero.ocr.model.OcrPage;

import natives.NativeObject;

public final class TldrRecognizer extends NativeObject {

    /**
     * Private native counterparts of the public methods: each takes the handle first and then the
     * caller's values unchanged.
     */
    private final native OcrPage recognize(long ptr, byte[] imageData, int width, int height, int bytesPerRow);

    private final native OcrPage recognizeBGR(long ptr, byte[] imageData, int width, int height, int bytesPerPadding);

    private final native OcrPage recognizeBitmap(long ptr, Bitmap bitmap, int bytesPerRow);

    private final native OcrPage recognizeInAreaNV21(long ptr, byte[] imageData, int width, int height, int paddingLeft, int cropx, int cropy, int cropWidth, int cropHeight);

    private final native OcrPage recognizeInAreaJPEG(long ptr, byte[] imageData, int length, int cropx, int cropy, int cropWidth, int cropHeight);

    private final native OcrPage recognizeJPEG(long ptr, byte[] imageData, int length);

    /**
     * The fourth argument is forwarded unchanged as the native method's last parameter, and width,
     * height and array size are not checked here.
     */
    public final OcrPage recognize(final byte[] imageData, final int width, final int height, final int bytesPerPadding) {
        final class RecognizeCall extends ArityLambda implements SingleArgFunction {
            public RecognizeCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                // The handle arrives boxed as an Object and is read through Number, so any numeric
                // box works; a non-Number throws ClassCastException before native code runs.
                long ptr = ((Number) handle).longValue();
                return recognize(ptr, imageData, width, height, bytesPerPadding);
            }
        }
        // The cast throws ClassCastException if runDisposing yields a non-null value that is not
        // an OcrPage.
        return (OcrPage) runDisposing(new RecognizeCall());
    }

    public final OcrPage recognizeBGR(final byte[] imageData, final int width, final int height, final int bytesPerRow) {
        final class RecognizeBgrCall extends ArityLambda implements SingleArgFunction {
            public RecognizeBgrCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return recognizeBGR(ptr, imageData, width, height, bytesPerRow);
            }
        }
        return (OcrPage) runDisposing(new RecognizeBgrCall());
    }

    public final OcrPage recognizeBitmap(final Bitmap bitmap, final int bytesPerRow) {
        final class RecognizeBitmapCall extends ArityLambda implements SingleArgFunction {
            public RecognizeBitmapCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return recognizeBitmap(ptr, bitmap, bytesPerRow);
            }
        }
        return (OcrPage) runDisposing(new RecognizeBitmapCall());
    }

    public final OcrPage recognizeInAreaJPEG(final byte[] imageData, final int length, final Rect areaRect) {
        // Checked before the function is built because invoke reads areaRect's fields; without
        // this check a null rectangle would fail only later, inside the call.
        NullChecks.checkParameterNotNull(areaRect, "areaRect");
        final class RecognizeInAreaJpegCall extends ArityLambda implements SingleArgFunction {
            public RecognizeInAreaJpegCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                // Rect width() and height() are right minus left and bottom minus top, so Rect(10,
                // 20, 110, 70) becomes crop x 10, y 20, width 100, height 50; an inverted
                // rectangle passes a negative size through unchanged.
                return recognizeInAreaJPEG(ptr, imageData, length, areaRect.left, areaRect.top, areaRect.width(), areaRect.height());
            }
        }
        return (OcrPage) runDisposing(new RecognizeInAreaJpegCall());
    }

    public final OcrPage recognizeInAreaNV21(final byte[] imageData, final int width, final int height, final int paddingLeft, final Rect areaRect) {
        // Same early check as the JPEG area variant; paddingLeft and the crop values go to native
        // code as given.
        NullChecks.checkParameterNotNull(areaRect, "areaRect");
        final class RecognizeInAreaNv21Call extends ArityLambda implements SingleArgFunction {
            public RecognizeInAreaNv21Call() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return recognizeInAreaNV21(ptr, imageData, width, height, paddingLeft, areaRect.left, areaRect.top, areaRect.width(), areaRect.height());
            }
        }
        return (OcrPage) runDisposing(new RecognizeInAreaNv21Call());
    }

    public final OcrPage recognizeJPEG(final byte[] imageData, final int length) {
        final class RecognizeJpegCall extends ArityLambda implements SingleArgFunction {
            public RecognizeJpegCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return recognizeJPEG(ptr, imageData, length);
            }
        }
        return (OcrPage) runDisposing(new RecognizeJpegCall());
    }

    /**
     * ctor and dtor override NativeObject members and, being native, are implemented through JNI.
     */
    @Override // natives.NativeObject
    public native long ctor();

    @Override // natives.NativeObject
    public native void dtor(long ptr);

    public TldrRecognizer() {
        // default-argument constructor: handle 0, default mask 1
        super(0L, 1, null);
    }
}
