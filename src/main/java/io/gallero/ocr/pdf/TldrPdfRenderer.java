/*
 * Builds a PDF from page images through native code and returns recognition output for each added
 * page as an OcrPage. Each public method wraps its arguments in a local one-argument function
 * handed to runDisposing, and invoke turns the boxed handle into a long for the private native
 * method of the same purpose. Three beginRender overloads choose a destination: an output stream,
 * a file path, or null in place of the path. endRender returns a byte array. The Java side stores
 * no render state and enforces no call order, so sequencing begin, page additions and end is left
 * to callers and native code.
 */
package io.gallero.ocr.pdf;

import android.graphics.Bitmap;

import functions.SingleArgFunction;

import runtime.ArityLambda;
import runtime.NullChecks;

import io.gallero.ocr.model.OcrPage;
import io.gallero.pdf.model.PdfConfig;

import java.io.OutputStream;

import natives.NativeObject;

import core.UnitValue;

public final class TldrPdfRenderer extends NativeObject {

    /**
     * Native methods take the handle first; page adders return an OcrPage, begin methods return
     * nothing, and endRender returns bytes.
     */
    private final native OcrPage addPage(long ptr, byte[] imageData, int width, int height, int bytesPerRow);

    private final native OcrPage addPageBitmap(long ptr, Bitmap bitmap, int bytesPerRow);

    private final native OcrPage addPageImagePath(long ptr, String imagePath);

    private final native OcrPage addPageJPEG(long ptr, byte[] jpegData, int length);

    private final native void beginRender(long ptr, OutputStream pdfOutputStream, PdfConfig pdfConfig);

    private final native byte[] endRender(long ptr);

    private final native void beginRenderToFilePath(long ptr, String pdfFilePath, PdfConfig pdfConfig);

    /**
     * Width, height and bytesPerRow reach native code without any check here.
     */
    public final OcrPage addPage(final byte[] imageData, final int width, final int height, final int bytesPerRow) {
        final class AddPageCall extends ArityLambda implements SingleArgFunction {
            public AddPageCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return addPage(ptr, imageData, width, height, bytesPerRow);
            }
        }
        // The cast throws ClassCastException if runDisposing yields a non-null value other than an
        // OcrPage.
        return (OcrPage) runDisposing(new AddPageCall());
    }

    public final OcrPage addPageBitmap(final Bitmap bitmap, final int bytesPerRow) {
        final class AddPageBitmapCall extends ArityLambda implements SingleArgFunction {
            public AddPageBitmapCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return addPageBitmap(ptr, bitmap, bytesPerRow);
            }
        }
        return (OcrPage) runDisposing(new AddPageBitmapCall());
    }

    public final OcrPage addPageImagePath(final String imagePath) {
        // Only the path is checked, and this happens before the function is created, so a null
        // path fails at once instead of reaching native code.
        NullChecks.checkParameterNotNull(imagePath, "imagePath");
        final class AddPageImagePathCall extends ArityLambda implements SingleArgFunction {
            public AddPageImagePathCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return addPageImagePath(ptr, imagePath);
            }
        }
        return (OcrPage) runDisposing(new AddPageImagePathCall());
    }

    /**
     * length is passed next to the array and is not compared with jpegData.length here.
     */
    public final OcrPage addPageJPEG(final byte[] jpegData, final int length) {
        final class AddPageJpegCall extends ArityLambda implements SingleArgFunction {
            public AddPageJpegCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return addPageJPEG(ptr, jpegData, length);
            }
        }
        return (OcrPage) runDisposing(new AddPageJpegCall());
    }

    public final void beginRender(final OutputStream pdfOutputStream, final PdfConfig pdfConfig) {
        // Both arguments are checked before any handle is used; a null stream is reported under
        // the name "stream".
        NullChecks.checkParameterNotNull(pdfOutputStream, "stream");
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderStreamCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderStreamCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                beginRender(ptr, pdfOutputStream, pdfConfig);
                // The function must return an Object, so the Unit singleton stands for the native
                // method's void result.
                return UnitValue.INSTANCE;
            }
        }
        // For the void overloads the value from runDisposing is discarded.
        runDisposing(new BeginRenderStreamCall());
    }

    public final void beginRender(final PdfConfig pdfConfig) {
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderInMemoryCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderInMemoryCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                // Reuses the file-path native method with null for the path, so this overload
                // differs from the file overload only in that argument.
                beginRenderToFilePath(ptr, null, pdfConfig);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new BeginRenderInMemoryCall());
    }

    public final void beginRender(final String pdfFilePath, final PdfConfig pdfConfig) {
        // Both values are checked up front, since invoke passes them straight to native code.
        NullChecks.checkParameterNotNull(pdfFilePath, "pdfFilePath");
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderFileCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderFileCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                beginRenderToFilePath(ptr, pdfFilePath, pdfConfig);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new BeginRenderFileCall());
    }

    /**
     * Native ctor and dtor override NativeObject members and are implemented through JNI.
     */
    @Override // natives.NativeObject
    public native long ctor();

    @Override // natives.NativeObject
    public native void dtor(long ptr);

    public final byte[] endRender() {
        final class EndRenderCall extends ArityLambda implements SingleArgFunction {
            public EndRenderCall() {
                super(1);
            }

            @Override
            public final Object invoke(Object handle) {
                long ptr = ((Number) handle).longValue();
                return endRender(ptr);
            }
        }
        // The Object from runDisposing is cast back to the byte array that the native endRender
        // produced; a null passes through the cast.
        return (byte[]) runDisposing(new EndRenderCall());
    }

    public TldrPdfRenderer() {
        // default-argument constructor: handle 0, default mask 1
        super(0L, 1, null);
    }
}
