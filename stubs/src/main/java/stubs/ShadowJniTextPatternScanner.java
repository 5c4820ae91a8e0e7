package stubs;

import android.graphics.Rect;

import io.gallero.sdk.textpattern.TextPatternScannerConfiguration;
import io.gallero.sdk.textpattern.TextPatternScannerResult;
import io.gallero.textpattern.JniTextPatternScanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native text line recognizer behind JniTextPatternScanner: no served OCR
 * engine reads text lines here, so every scan gives no text, no boxes and a failed validation.
 */
@Implements(value = JniTextPatternScanner.class, isInAndroidSdk = false)
public class ShadowJniTextPatternScanner {

    @Implementation
    protected long nativeCtor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected TextPatternScannerResult jniScan(long ptr, byte[] nv21, int width, int height, int orientation, Rect finderRect) {
        return NoRecognition.textPattern();
    }

    @Implementation
    protected void jniSetConfiguration(long ptr, TextPatternScannerConfiguration config) {
    }

    @Implementation
    protected void jniCleanRecognitionQueue(long ptr) {
    }
}
