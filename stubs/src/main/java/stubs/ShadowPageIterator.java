package stubs;

import com.googlecode.tesseract.android.PageIterator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tesseract's page iterator natives (see TessStandIn): it walks the words Tesseract
 * read, element by element at the asked level; a box is the element's, in image pixels (left, top,
 * right, bottom), and all zero past the last word.
 */
@Implements(value = PageIterator.class, isInAndroidSdk = false)
public class ShadowPageIterator {
    @Implementation
    protected static void nativeBegin(long nativeIterator) {
        cursor(nativeIterator).at = 0;
    }

    @Implementation
    protected static boolean nativeNext(long nativeIterator, int level) {
        TessStandIn.Cursor cursor = cursor(nativeIterator);
        cursor.at = cursor.end(level);
        return cursor.at < cursor.words.size();
    }

    @Implementation
    protected static int[] nativeBoundingBox(long nativeIterator, int level) {
        return TessStandIn.box(cursor(nativeIterator).element(level));
    }

    static TessStandIn.Cursor cursor(long nativeIterator) {
        synchronized (TessStandIn.class) {
            return TessStandIn.cursors.get(nativeIterator);
        }
    }
}
