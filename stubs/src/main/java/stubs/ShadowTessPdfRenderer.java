package stubs;

import com.googlecode.tesseract.android.TessPdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tesseract's searchable-PDF renderer natives (see TessStandIn): the renderer keeps
 * its output base; the PDF is written to "<base>.pdf", each page with the words Tesseract read on
 * it as its text layer.
 */
@Implements(value = TessPdfRenderer.class, isInAndroidSdk = false)
public class ShadowTessPdfRenderer {
    @Implementation
    protected static long nativeCreate(long nativeBaseApi, String outputPath) {
        long handle = TessStandIn.handle();
        synchronized (TessStandIn.class) {
            TessStandIn.rendererBases.put(handle, outputPath);
        }
        return handle;
    }

    @Implementation
    protected static void nativeRecycle(long nativeRenderer) {
        synchronized (TessStandIn.class) {
            TessStandIn.rendererBases.remove(nativeRenderer);
            TessStandIn.writers.remove(nativeRenderer);
        }
    }
}
