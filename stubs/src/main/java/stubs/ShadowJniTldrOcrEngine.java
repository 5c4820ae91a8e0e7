package stubs;

import android.graphics.Bitmap;
import android.graphics.PointF;

import io.gallero.ocr.JniTldrOcrEngine;
import io.gallero.sdk.ocr.model.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;

/**
 * Plain stand-in for the native OCR engine behind JniTldrOcrEngine. No served OCR engine runs
 * here, so every recognition returns an empty page (no text, no blocks) covering the whole image;
 * invalid input still fails as it would.
 */
@Implements(value = JniTldrOcrEngine.class, isInAndroidSdk = false)
public class ShadowJniTldrOcrEngine {

    /** The page an engine that found no text reports. */
    static Page emptyPage() {
        return new Page("", 0.0, Arrays.asList(new PointF(0, 0), new PointF(1, 0), new PointF(1, 1), new PointF(0, 1)),
                Collections.emptyList());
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
        NativeImageOps.fromNv21(nv21, width, height);
        return emptyPage();
    }

    @Implementation
    protected Page recognizeFromNv21InArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        NativeImageOps.fromNv21(nv21, width, height);
        return emptyPage();
    }

    @Implementation
    protected Page recognizeFromJpegInArea(long ptr, byte[] jpeg, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        NativeImageOps.decode(jpeg);
        return emptyPage();
    }

    @Implementation
    protected Page recognizeFromBitmap(long ptr, Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap");
        }
        return emptyPage();
    }

    @Implementation
    protected Page recognizeFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        if (bgr == null || bgr.length < 3 * width * height) {
            throw new IllegalArgumentException("The buffer is smaller than " + width + "x" + height);
        }
        return emptyPage();
    }

    @Implementation
    protected Page recognizeFromJpeg(long ptr, byte[] jpeg, int orientation) {
        NativeImageOps.decode(jpeg);
        return emptyPage();
    }
}
