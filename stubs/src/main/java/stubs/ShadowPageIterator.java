package stubs;

import com.googlecode.tesseract.android.PageIterator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tesseract's page iterator natives (see TessStandIn): one element per level, with an
 * empty box.
 */
@Implements(value = PageIterator.class, isInAndroidSdk = false)
public class ShadowPageIterator {
    @Implementation
    protected static void nativeBegin(long nativeIterator) {
    }

    @Implementation
    protected static boolean nativeNext(long nativeIterator, int level) {
        return false;
    }

    @Implementation
    protected static int[] nativeBoundingBox(long nativeIterator, int level) {
        return new int[] {0, 0, 0, 0};
    }
}
