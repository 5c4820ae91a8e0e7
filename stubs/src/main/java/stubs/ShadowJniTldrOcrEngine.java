package stubs;

import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;

import io.gallero.ocr.JniTldrOcrEngine;
import io.gallero.sdk.ocr.model.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native OCR engine behind JniTldrOcrEngine: the image (cut to the area, when one
 * is given, and turned upright from its orientation) is read by Debian's Tesseract (TessStandIn, in
 * its default language, automatic page segmentation). The page holds blocks of lines of words,
 * with boxes normalized to the image read and confidences 0..100; invalid input fails.
 */
@Implements(value = JniTldrOcrEngine.class, isInAndroidSdk = false)
public class ShadowJniTldrOcrEngine {

    /** The page Tesseract reads on the image, turned upright from its orientation (degrees). */
    static Page read(Bitmap image, int orientation) {
        Bitmap upright = NativeImageOps.upright(image, orientation);
        return (Page) TessStandIn.element(TessStandIn.read(upright, null, TessBaseAPI.PageSegMode.PSM_AUTO), -1,
                upright.getWidth(), upright.getHeight());
    }

    private static Bitmap area(Bitmap image, int left, int top, int width, int height) {
        int[] px = new int[width * height];
        image.getPixels(px, 0, width, left, top, width, height);
        return NativeImageOps.bitmap(px, width, height);
    }

    @Implementation
    protected long ctor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected Page recognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        return read(NativeImageOps.fromNv21(nv21, width, height), orientation);
    }

    @Implementation
    protected Page recognizeFromNv21InArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return read(area(NativeImageOps.fromNv21(nv21, width, height), areaLeft, areaTop, areaWidth, areaHeight), orientation);
    }

    @Implementation
    protected Page recognizeFromJpegInArea(long ptr, byte[] jpeg, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return read(area(NativeImageOps.decode(jpeg), areaLeft, areaTop, areaWidth, areaHeight), orientation);
    }

    @Implementation
    protected Page recognizeFromBitmap(long ptr, Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap");
        }
        return read(bitmap, orientation);
    }

    @Implementation
    protected Page recognizeFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        if (bgr == null || bgr.length < 3 * width * height) {
            throw new IllegalArgumentException("The buffer is smaller than " + width + "x" + height);
        }
        int[] px = new int[width * height];
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xff000000 | (bgr[3 * i + 2] & 0xff) << 16 | (bgr[3 * i + 1] & 0xff) << 8 | bgr[3 * i] & 0xff;
        }
        return read(NativeImageOps.bitmap(px, width, height), orientation);
    }

    @Implementation
    protected Page recognizeFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return read(NativeImageOps.decode(jpeg), orientation);
    }
}
