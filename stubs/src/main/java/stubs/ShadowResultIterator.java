package stubs;

import com.googlecode.tesseract.android.ResultIterator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tesseract's result iterator natives (see TessStandIn): the one element has no text
 * and confidence 0.
 */
@Implements(value = ResultIterator.class, isInAndroidSdk = false)
public class ShadowResultIterator {
    @Implementation
    protected static String[] nativeGetSymbolChoices(long nativeResultIterator) {
        return new String[0];
    }

    @Implementation
    protected static String nativeGetUTF8Text(long nativeResultIterator, int level) {
        return "";
    }

    @Implementation
    protected static float nativeConfidence(long nativeResultIterator, int level) {
        return 0f;
    }

    @Implementation
    protected static boolean nativeIsAtBeginningOf(long nativeResultIterator, int level) {
        return true;
    }

    @Implementation
    protected static boolean nativeIsAtFinalElement(long nativeResultIterator, int level, int element) {
        return true;
    }

    @Implementation
    protected static void nativeDelete(long nativeResultIterator) {
    }
}
