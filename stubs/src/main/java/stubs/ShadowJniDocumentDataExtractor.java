/*
 * ctor returns the fixed handle 1 and clearNative does nothing. The JPEG, Bitmap and NV21 methods
 * ignore image, mode and finder area, and each returns NoRecognition.documentData().
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.gallero.documentdata.JniDocumentDataExtractor;
import io.gallero.sdk.documentdata.DocumentDataExtractionMode;
import io.gallero.sdk.documentdata.DocumentDataExtractionResult;
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native document data extractor behind JniDocumentDataExtractor (ID cards,
 * passports, driver licences, residence permits, health insurance cards): no served engine reads
 * them, so every extraction says nothing was found.
 */
@Implements(value = JniDocumentDataExtractor.class, isInAndroidSdk = false)
public class ShadowJniDocumentDataExtractor {

    @Implementation
    protected long ctor(DocumentDataExtractorConfiguration parameters) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void clearNative(long ptr) {
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromJpeg(long ptr, byte[] jpeg, int orientation, DocumentDataExtractionMode mode) {
        return NoRecognition.documentData();
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromBitmap(long ptr, Bitmap bitmap, int orientation, DocumentDataExtractionMode mode) {
        return NoRecognition.documentData();
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromNv21(long ptr, byte[] nv21, int width, int height, int orientation,
                                                              DocumentDataExtractionMode mode, Rect finderRect) {
        return NoRecognition.documentData();
    }
}
