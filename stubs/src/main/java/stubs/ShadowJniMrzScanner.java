package stubs;

import android.graphics.Bitmap;

import io.gallero.mrz.JniMrzScanner;
import io.gallero.sdk.mrz.MrzScannerConfiguration;
import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.sdk.mrz.MrzScanningMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native MRZ scanner behind JniMrzScanner. No served engine reads an MRZ from an
 * image, so every image scan says nothing was recognised; parsing MRZ text is plain logic and is
 * done for real by MrzParser.
 */
@Implements(value = JniMrzScanner.class, isInAndroidSdk = false)
public class ShadowJniMrzScanner {

    @Implementation
    protected long ctor(MrzScannerConfiguration configuration) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected MrzScannerResult scan(long ptr, byte[] nv21, int width, int height, int orientation, MrzScanningMode mode) {
        // The frame, area and scanning mode are ignored in every image scan here, so a result
        // never depends on its input, unlike a scanner that reads the image; only
        // parseStringNative looks at what it is given.
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult scanFromJpegInArea(long ptr, byte[] jpeg, int width, int height, int orientation,
                                                  int areaLeft, int areaTop, int areaWidth, int areaHeight, MrzScanningMode mode) {
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                          int areaLeft, int areaTop, int areaWidth, int areaHeight, MrzScanningMode mode) {
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult scanFromJpeg(long ptr, byte[] jpeg, int width, int height, int orientation, MrzScanningMode mode) {
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation, MrzScanningMode mode) {
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult scanFromBitmap(long ptr, Bitmap bitmap, int orientation, MrzScanningMode mode) {
        return NoRecognition.mrz();
    }

    @Implementation
    protected MrzScannerResult parseStringNative(long ptr, String mrzString) {
        return MrzParser.parse(mrzString);
    }
}
