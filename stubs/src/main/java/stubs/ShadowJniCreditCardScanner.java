/*
 * ctor returns the fixed handle 1 for every configuration, setConfig and clearResult keep nothing,
 * and all five scan methods ignore their input and return NoRecognition.creditCard().
 */
package stubs;

import android.graphics.Bitmap;

import io.gallero.creditcard.JniCreditCardScanner;
import io.gallero.sdk.creditcard.CreditCardScannerConfiguration;
import io.gallero.sdk.creditcard.CreditCardScanningResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native credit card scanner behind JniCreditCardScanner: no served engine
 * reads cards, so every scan says nothing was detected; configuration and clearing are accepted.
 * (Kotlin internal natives carry the module suffix "$documentscanner".)
 */
@Implements(value = JniCreditCardScanner.class, isInAndroidSdk = false)
public class ShadowJniCreditCardScanner {

    @Implementation
    protected long ctor(CreditCardScannerConfiguration config) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void clearResult$documentscanner(long ptr) {
    }

    @Implementation
    protected void setConfig$documentscanner(long ptr, CreditCardScannerConfiguration config) {
    }

    @Implementation
    protected CreditCardScanningResult scan$documentscanner(long ptr, byte[] nv21, int width, int height, int orientation) {
        return NoRecognition.creditCard();
    }

    @Implementation
    protected CreditCardScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                                  int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return NoRecognition.creditCard();
    }

    @Implementation
    protected CreditCardScanningResult scanFromBgr$documentscanner(long ptr, byte[] bgr, int width, int height, int orientation) {
        return NoRecognition.creditCard();
    }

    @Implementation
    protected CreditCardScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation) {
        return NoRecognition.creditCard();
    }

    @Implementation
    protected CreditCardScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return NoRecognition.creditCard();
    }
}
