package stubs;

import android.graphics.Bitmap;

import io.gallero.pdf.model.PdfConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared state of the tess-two stand-ins (Tesseract and Leptonica natives, which no served package
 * runs here): images (Pix) by handle, and the searchable-PDF renderers by handle. Recognition is a
 * plain stand-in: every page reads as empty, with one empty element per level. The PDF renderer
 * does real work: each added page's image file becomes a PDF page (PdfStandInWriter), written to
 * "<output base>.pdf" when the document ends.
 */
final class TessStandIn {
    static final Map<Long, Bitmap> pixes = new HashMap<>();
    static final Map<Long, String> rendererBases = new HashMap<>();
    static final Map<Long, PdfStandInWriter> writers = new HashMap<>();
    private static long nextHandle = 1L;

    private TessStandIn() {
    }

    static synchronized long handle() {
        return nextHandle++;
    }

    static synchronized long addPix(Bitmap bitmap) {
        long handle = handle();
        pixes.put(handle, bitmap);
        return handle;
    }

    static synchronized Bitmap pix(long handle) {
        return pixes.get(handle);
    }

    static synchronized void beginDocument(long renderer) {
        writers.put(renderer, new PdfStandInWriter(null, rendererBases.get(renderer) + ".pdf", new PdfConfiguration()));
    }

    static synchronized boolean addPage(long renderer, String imagePath) {
        PdfStandInWriter writer = writers.get(renderer);
        if (writer == null) {
            return false;
        }
        writer.addPage(NativeImageOps.decode(imagePath), null);
        return true;
    }

    static synchronized boolean endDocument(long renderer) {
        PdfStandInWriter writer = writers.remove(renderer);
        if (writer == null) {
            return false;
        }
        try {
            writer.finish();
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
