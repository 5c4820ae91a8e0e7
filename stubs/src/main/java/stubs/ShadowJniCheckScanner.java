/*
 * Every scan method ignores its image, handle and orientation and returns NoRecognition.check(),
 * and ctor returns the fixed handle 1 whatever the configuration.
 */
package stubs;

import android.graphics.Bitmap;

import io.gallero.check.JniCheckScanner;
import io.gallero.sdk.check.CheckScannerConfiguration;
import io.gallero.sdk.check.CheckScanningResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native check (MICR line) scanner behind JniCheckScanner: no served engine
 * reads cheques, so every scan says nothing was found.
 */
@Implements(value = JniCheckScanner.class, isInAndroidSdk = false)
public class ShadowJniCheckScanner {

    @Implementation
    protected long ctor(CheckScannerConfiguration configuration) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected CheckScanningResult scan(long ptr, byte[] nv21, int width, int height, int orientation) {
        return NoRecognition.check();
    }

    @Implementation
    protected CheckScanningResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        return NoRecognition.check();
    }

    @Implementation
    protected CheckScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation) {
        return NoRecognition.check();
    }

    @Implementation
    protected CheckScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return NoRecognition.check();
    }

    @Implementation
    protected CheckScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                             int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return NoRecognition.check();
    }
}
