package stubs;

import android.graphics.Bitmap;

import io.gallero.textorientation.TextOrientationRecognizer;
import io.gallero.textorientation.model.TextOrientation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native (OCR based) text orientation recognizer behind
 * TextOrientationRecognizer: no served OCR engine runs here, so every image's orientation is "not
 * recognized".
 */
@Implements(value = TextOrientationRecognizer.class, isInAndroidSdk = false)
public class ShadowTextOrientationRecognizer {

    @Implementation
    protected long ctor(String tessDataPath) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativePointer) {
    }

    @Implementation
    protected int recognizeBitmapNative(long ptr, Bitmap bitmap, float confidence) {
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED.code;
    }

    @Implementation
    protected int recognizeJPEGNative(long ptr, byte[] jpeg, int width, int height, float confidence) {
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED.code;
    }
}
