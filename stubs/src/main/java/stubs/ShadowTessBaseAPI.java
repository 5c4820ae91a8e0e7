package stubs;

import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;

import io.gallero.sdk.ocr.model.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for Tesseract's natives behind TessBaseAPI (see TessStandIn): the page image is read by
 * Debian's Tesseract in the initialised languages it has and the page segmentation mode, on the
 * first ask for its text, mean confidence or result iterator; the thresholded image is the page
 * image; the searchable PDF gets one page per added image, with the words read on it as text.
 */
@Implements(value = TessBaseAPI.class, isInAndroidSdk = false)
public class ShadowTessBaseAPI {
    private long pix;
    private int pageSegMode = TessBaseAPI.PageSegMode.PSM_SINGLE_BLOCK;
    private String language;
    private List<TessStandIn.Word> words;

    @Implementation
    protected static void nativeClassInit() {
    }

    @Implementation
    protected long nativeConstruct() {
        return TessStandIn.handle();
    }

    @Implementation
    protected void nativeEnd(long nativeData) {
        pix = 0L;
        words = null;
    }

    @Implementation
    protected boolean nativeInit(long nativeData, String dataPath, String language) {
        this.language = language;
        return true;
    }

    @Implementation
    protected boolean nativeInitOem(long nativeData, String dataPath, String language, int ocrEngineMode) {
        this.language = language;
        return true;
    }

    @Implementation
    protected void nativeClear(long nativeData) {
        pix = 0L;
        words = null;
    }

    @Implementation
    protected void nativeSetImagePix(long nativeData, long nativePix) {
        pix = TessStandIn.addPix(TessStandIn.pix(nativePix));
        words = null;
    }

    @Implementation
    protected void nativeSetImageBytes(long nativeData, byte[] data, int width, int height, int bpp, int bpl) {
        pix = 0L;
        words = null;
    }

    @Implementation
    protected void nativeSetPageSegMode(long nativeData, int mode) {
        pageSegMode = mode;
    }

    @Implementation
    protected int nativeGetPageSegMode(long nativeData) {
        return pageSegMode;
    }

    @Implementation
    protected String nativeGetUTF8Text(long nativeData) {
        return words().isEmpty() ? "" : TessStandIn.text(words(), TessBaseAPI.PageIteratorLevel.RIL_BLOCK);
    }

    @Implementation
    protected int nativeMeanConfidence(long nativeData) {
        return (int) TessStandIn.confidence(words());
    }

    // A handle of its own, as Tesseract gives the caller an image that the caller frees.
    @Implementation
    protected long nativeGetThresholdedImage(long nativeData) {
        return TessStandIn.addPix(TessStandIn.pix(pix));
    }

    @Implementation
    protected long nativeGetResultIterator(long nativeData) {
        long handle = TessStandIn.handle();
        synchronized (TessStandIn.class) {
            TessStandIn.cursors.put(handle, new TessStandIn.Cursor(words()));
        }
        return handle;
    }

    @Implementation
    protected boolean nativeBeginDocument(long nativeRenderer, String title) {
        TessStandIn.beginDocument(nativeRenderer);
        return true;
    }

    @Implementation
    protected boolean nativeEndDocument(long nativeRenderer) {
        return TessStandIn.endDocument(nativeRenderer);
    }

    @Implementation
    protected boolean nativeAddPageToDocument(long nativeData, long nativePix, String imagePath, long nativeRenderer) {
        nativeSetImagePix(nativeData, nativePix);
        Bitmap image = TessStandIn.pix(pix);
        return TessStandIn.addPage(nativeRenderer, imagePath, image == null ? null
                : (Page) TessStandIn.element(words(), -1, image.getWidth(), image.getHeight()));
    }

    private List<TessStandIn.Word> words() {
        if (words == null) {
            words = TessStandIn.read(TessStandIn.pix(pix), language, pageSegMode);
        }
        return words;
    }
}
