/*
 * Robolectric shadow of EhicRecognizer that ignores every handle, image and configuration it gets:
 * ctorNative gives the fixed handle 1, and each recognition returns NoRecognition.ehic().
 */
package stubs;

import android.graphics.Bitmap;

import io.gallero.ehicscanner.EhicRecognizer;
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult;
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native European Health Insurance Card recognizer behind EhicRecognizer:
 * no served engine reads the cards, so every recognition fails detection with no fields.
 */
@Implements(value = EhicRecognizer.class, isInAndroidSdk = false)
public class ShadowEhicRecognizer {

    @Implementation
    protected long ctorNative() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void setConfig(long ptr, EuropeanHealthInsuranceCardRecognizerConfiguration config) {
    }

    @Implementation
    protected void cleanCache(long ptr) {
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        return NoRecognition.ehic();
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeInArea(long ptr, byte[] nv21, int width, int height,
                                                                                    int areaLeft, int areaTop, int areaWidth, int areaHeight, int orientation) {
        return NoRecognition.ehic();
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeBitmap(long ptr, Bitmap image, int orientation) {
        return NoRecognition.ehic();
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeJPEG(long ptr, byte[] jpeg, int orientation) {
        return NoRecognition.ehic();
    }
}
