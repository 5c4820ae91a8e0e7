package stubs;

import com.googlecode.tesseract.android.TessBaseAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tesseract's natives behind TessBaseAPI (see TessStandIn): a page reads as empty
 * text with confidence 0; the thresholded image is the page image; the result iterator has one
 * empty element per level; the searchable PDF gets one page per added image.
 */
@Implements(value = TessBaseAPI.class, isInAndroidSdk = false)
public class ShadowTessBaseAPI {
    private long pix;
    private int pageSegMode;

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
    }

    @Implementation
    protected boolean nativeInit(long nativeData, String dataPath, String language) {
        return true;
    }

    @Implementation
    protected boolean nativeInitOem(long nativeData, String dataPath, String language, int ocrEngineMode) {
        return true;
    }

    @Implementation
    protected void nativeClear(long nativeData) {
        pix = 0L;
    }

    @Implementation
    protected void nativeSetImagePix(long nativeData, long nativePix) {
        pix = TessStandIn.addPix(TessStandIn.pix(nativePix));
    }

    @Implementation
    protected void nativeSetImageBytes(long nativeData, byte[] data, int width, int height, int bpp, int bpl) {
        pix = 0L;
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
        return "";
    }

    @Implementation
    protected int nativeMeanConfidence(long nativeData) {
        return 0;
    }

    @Implementation
    protected long nativeGetThresholdedImage(long nativeData) {
        return pix;
    }

    @Implementation
    protected long nativeGetResultIterator(long nativeData) {
        return TessStandIn.handle();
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
        return TessStandIn.addPage(nativeRenderer, imagePath);
    }
}
