package stubs;

import android.graphics.Bitmap;

import io.gallero.ocr.pdf.JniTldrPdfGenerator;
import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.sdk.ocr.model.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the native searchable-PDF generator behind JniTldrPdfGenerator. Pages are written
 * by PdfStandInWriter; a page's text layer is the OCR page passed in (sourceOcrPage), otherwise
 * the words that the OCR engine's stand-in (ShadowJniTldrOcrEngine, Debian's Tesseract) reads on the
 * page image. Each add returns the OCR page used.
 */
@Implements(value = JniTldrPdfGenerator.class, isInAndroidSdk = false)
public class ShadowJniTldrPdfGenerator {
    private PdfStandInWriter writer;

    @Implementation
    protected long ctor() {
        // A fixed handle of 1 stands in for the address of a native object, and later calls ignore
        // the ptr, so the document being built lives in this shadow's writer field.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        writer = null;
    }

    @Implementation
    protected void beginGeneration(long nativeImplPtr, OutputStream stream, PdfConfiguration pdfConfig) {
        writer = new PdfStandInWriter(stream, null, pdfConfig);
    }

    @Implementation
    protected void beginGenerationToFilePath(long nativeImplPtr, String pdfFilePath, PdfConfiguration pdfConfig) {
        writer = new PdfStandInWriter(null, pdfFilePath, pdfConfig);
    }

    @Implementation
    protected Page addPage(long nativeImplPtr, byte[] nv21, int width, int height, int orientation, Page sourceOcrPage) {
        return add(NativeImageOps.upright(NativeImageOps.fromNv21(nv21, width, height), orientation), sourceOcrPage);
    }

    @Implementation
    protected Page addPageImagePath(long nativeImplPtr, String imagePath, Page sourceOcrPage) {
        return add(NativeImageOps.decode(imagePath), sourceOcrPage);
    }

    @Implementation
    protected Page addPageJPEG(long nativeImplPtr, byte[] jpeg, int orientation, Page sourceOcrPage) {
        return add(NativeImageOps.upright(NativeImageOps.decode(jpeg), orientation), sourceOcrPage);
    }

    @Implementation
    protected Page addPageBitmap(long nativeImplPtr, Bitmap bitmap, int orientation, Page sourceOcrPage) {
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap");
        }
        return add(NativeImageOps.upright(bitmap, orientation), sourceOcrPage);
    }

    @Implementation
    protected byte[] endGeneration(long nativeImplPtr) {
        if (writer == null) {
            throw new IllegalStateException("No PDF generation was begun");
        }
        try {
            return writer.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            writer = null;
        }
    }

    private Page add(Bitmap page, Page sourceOcrPage) {
        if (writer == null) {
            throw new IllegalStateException("No PDF generation was begun");
        }
        Page ocr = sourceOcrPage != null ? sourceOcrPage : ShadowJniTldrOcrEngine.read(page, 0);
        writer.addPage(page, ocr);
        return ocr;
    }
}
