/*
 * Assembles a PDF from page images through native code, and every page adder returns void rather
 * than recognition output. Each public method wraps its arguments in a local one-argument function
 * passed to runDisposing. That function's invoke unboxes the handle, calls the matching private
 * native method, and returns the Unit singleton where the native method returns nothing. Rendering
 * begins through beginRender with a stream or through beginRenderToFilePath with or without a
 * path, and endRender returns a byte array. No Java field records progress, so call order is not
 * checked here.
 */
package io.gallero.pdf;

import android.graphics.Bitmap;

import functions.SingleArgFunction;

import runtime.ArityLambda;
import runtime.NullChecks;

import io.gallero.pdf.model.PdfConfig;

import java.io.OutputStream;

import natives.NativeObject;

import core.UnitValue;

public final class PdfRenderer extends NativeObject {

    /**
     * Natives mirror the public methods with the handle first; all of them except endRender return
     * void.
     */
    private final native void addPage(long ptr, byte[] imageData, int width, int height, int bytesPerRow);

    private final native void addPageBitmap(long ptr, Bitmap bitmap, int bytesPerRow);

    private final native void addPageImagePath(long ptr, String imagePath);

    private final native void addPageJPEG(long ptr, byte[] jpegData, int length);

    private final native void beginRender(long ptr, OutputStream pdfOutputStream, PdfConfig pdfConfig);

    private final native byte[] endRender(long ptr);

    private final native void beginRenderToFilePath(long ptr, String fileName, PdfConfig pdfConfig);

    /**
     * bytesPerPadding is forwarded as the native method's bytesPerRow argument without conversion.
     */
    public final void addPage(final byte[] imageData, final int width, final int height, final int bytesPerPadding) {
        final class AddPageCall extends ArityLambda implements SingleArgFunction {
            public AddPageCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                // The handle is unboxed inline; a non-Number argument throws ClassCastException
                // before native code runs.
                addPage(((Number) p1).longValue(), imageData, width, height, bytesPerPadding);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new AddPageCall());
    }

    public final void addPageBitmap(final Bitmap bitmap, final int bytesPerRow) {
        final class AddPageBitmapCall extends ArityLambda implements SingleArgFunction {
            public AddPageBitmapCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                addPageBitmap(((Number) p1).longValue(), bitmap, bytesPerRow);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new AddPageBitmapCall());
    }

    public final void addPageImagePath(final String imagePath) {
        // Checked before the function exists, so a null path never reaches native code.
        NullChecks.checkParameterNotNull(imagePath, "imagePath");
        final class AddPageImagePathCall extends ArityLambda implements SingleArgFunction {
            public AddPageImagePathCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                addPageImagePath(((Number) p1).longValue(), imagePath);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new AddPageImagePathCall());
    }

    public final void addPageJPEG(final byte[] imageData, final int length) {
        final class AddPageJpegCall extends ArityLambda implements SingleArgFunction {
            public AddPageJpegCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                addPageJPEG(((Number) p1).longValue(), imageData, length);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new AddPageJpegCall());
    }

    public final void beginRender(final OutputStream pdfOutputStream, final PdfConfig pdfConfig) {
        // Both values are checked before any handle is requested, and a null stream is reported
        // under the name "stream".
        NullChecks.checkParameterNotNull(pdfOutputStream, "stream");
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderStreamCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderStreamCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                beginRender(((Number) p1).longValue(), pdfOutputStream, pdfConfig);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new BeginRenderStreamCall());
    }

    /**
     * Takes no path and passes null as fileName, unlike the overload below, which requires a
     * non-null path.
     */
    public final void beginRenderToFilePath(final PdfConfig pdfConfig) {
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderInMemoryCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderInMemoryCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                beginRenderToFilePath(((Number) p1).longValue(), null, pdfConfig);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new BeginRenderInMemoryCall());
    }

    public final void beginRenderToFilePath(final String pdfFilePath, final PdfConfig pdfConfig) {
        // Both checks run before the function is built, since invoke forwards the values
        // unchanged.
        NullChecks.checkParameterNotNull(pdfFilePath, "pdfFilePath");
        NullChecks.checkParameterNotNull(pdfConfig, "pdfConfig");
        final class BeginRenderFileCall extends ArityLambda implements SingleArgFunction {
            public BeginRenderFileCall() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                beginRenderToFilePath(((Number) p1).longValue(), pdfFilePath, pdfConfig);
                return UnitValue.INSTANCE;
            }
        }
        runDisposing(new BeginRenderFileCall());
    }

    /**
     * ctor and dtor override NativeObject members and are implemented through JNI.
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
            public Object invoke(Object p1) {
                return endRender(((Number) p1).longValue());
            }
        }
        // The cast to byte[] throws ClassCastException if runDisposing returns a non-null value of
        // another type.
        return (byte[]) runDisposing(new EndRenderCall());
    }

    public PdfRenderer() {
        // default-argument constructor: handle 0, default mask 1
        super(0L, 1, null);
    }
}
