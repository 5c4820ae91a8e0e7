package stubs;

import android.graphics.Bitmap;

import io.gallero.pdf.JniPdfGenerator;
import io.gallero.pdf.model.PdfConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the native PDF generator behind JniPdfGenerator: begin starts a document for a
 * stream, a file path or memory, each added page (image file, JPEG, Bitmap or NV21 frame, turned
 * upright by its orientation) becomes one page as PdfStandInWriter lays it out, and end writes the
 * document and returns its bytes.
 */
@Implements(value = JniPdfGenerator.class, isInAndroidSdk = false)
public class ShadowJniPdfGenerator {
    private PdfStandInWriter writer;

    @Implementation
    protected long ctor() {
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
    protected byte[] endGeneration(long nativeImplPtr) {
        try {
            return started().finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            writer = null;
        }
    }

    @Implementation
    protected void addPageImagePath(long nativeImplPtr, String imagePath) {
        started().addPage(NativeImageOps.decode(imagePath), null);
    }

    @Implementation
    protected void addPageBitmap(long nativeImplPtr, Bitmap bitmap, int orientation) {
        started().addPage(NativeImageOps.upright(bitmap, orientation), null);
    }

    @Implementation
    protected void addPageJPEG(long nativeImplPtr, byte[] jpeg, int orientation) {
        started().addPage(NativeImageOps.upright(NativeImageOps.decode(jpeg), orientation), null);
    }

    @Implementation
    protected void addPage(long nativeImplPtr, byte[] nv21, int width, int height, int orientation) {
        started().addPage(NativeImageOps.upright(NativeImageOps.fromNv21(nv21, width, height), orientation), null);
    }

    private PdfStandInWriter started() {
        if (writer == null) {
            throw new IllegalStateException("No PDF generation was begun");
        }
        return writer;
    }
}
