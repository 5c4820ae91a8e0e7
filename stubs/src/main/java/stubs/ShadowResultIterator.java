package stubs;

import com.googlecode.tesseract.android.ResultIterator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for Tesseract's result iterator natives (see TessStandIn, ShadowPageIterator): the text
 * and mean word confidence (0..100) of the element at the asked level that holds the current word;
 * past the last word, no text and confidence 0. There are no symbol choices.
 */
@Implements(value = ResultIterator.class, isInAndroidSdk = false)
public class ShadowResultIterator {
    @Implementation
    protected static String[] nativeGetSymbolChoices(long nativeResultIterator) {
        return new String[0];
    }

    @Implementation
    protected static String nativeGetUTF8Text(long nativeResultIterator, int level) {
        List<TessStandIn.Word> words = ShadowPageIterator.cursor(nativeResultIterator).element(level);
        return words.isEmpty() ? null : TessStandIn.text(words, level);
    }

    @Implementation
    protected static float nativeConfidence(long nativeResultIterator, int level) {
        return TessStandIn.confidence(ShadowPageIterator.cursor(nativeResultIterator).element(level));
    }

    @Implementation
    protected static boolean nativeIsAtBeginningOf(long nativeResultIterator, int level) {
        TessStandIn.Cursor cursor = ShadowPageIterator.cursor(nativeResultIterator);
        List<TessStandIn.Word> words = cursor.element(level);
        return !words.isEmpty() && words.get(0) == cursor.words.get(cursor.at);
    }

    @Implementation
    protected static boolean nativeIsAtFinalElement(long nativeResultIterator, int level, int element) {
        TessStandIn.Cursor cursor = ShadowPageIterator.cursor(nativeResultIterator);
        int next = cursor.end(element);
        return next >= cursor.words.size() || !TessStandIn.same(cursor.words.get(next), cursor.words.get(cursor.at), level);
    }

    @Implementation
    protected static void nativeDelete(long nativeResultIterator) {
        synchronized (TessStandIn.class) {
            TessStandIn.cursors.remove(nativeResultIterator);
        }
    }
}
