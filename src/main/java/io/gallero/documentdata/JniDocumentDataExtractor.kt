package io.gallero.documentdata

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.documentdata.DocumentDataExtractionMode
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration

/**
 * Wraps one native extractor handle. The native side is built from the cloned configuration, and
 * each extraction call reaches it through runDisposing.
 */
class JniDocumentDataExtractor(parameters: DocumentDataExtractorConfiguration) : SelfDisposable() {

    /**
     * Holds a clone of the argument, taken at construction. ctor() hands this field, not the
     * caller's object, to the native side.
     */
    @JvmField
    val configuration = parameters.clone()

    /**
     * Synchronized like the extract methods, so clearing cannot interleave with an extraction on
     * the same instance through these entry points.
     */
    @Synchronized
    fun clear() = runDisposing { clearNative(it) }

    external override fun dtor(nativeImplPtr: Long)

    override fun ctor(): Long = ctor(configuration)

    private external fun ctor(parameters: DocumentDataExtractorConfiguration): Long
    external fun clearNative(nativePtr: Long)

    /**
     * These natives take a raw handle and hold no lock. The synchronized wrappers below are the
     * entry points that serialize access.
     */
    external fun jniExtractFromJpeg(nativePtr: Long, jpeg: ByteArray, orientation: Int, extractionMode: DocumentDataExtractionMode): DocumentDataExtractionResult
    external fun jniExtractFromBitmap(nativePtr: Long, bitmap: Bitmap, orientation: Int, extractionMode: DocumentDataExtractionMode): DocumentDataExtractionResult

    /**
     * finderRect may be null, and extractFromNv21 passes null by default. Unlike the JPEG and
     * bitmap paths, the NV21 path defaults to LIVE mode and orientation 0.
     */
    external fun jniExtractFromNv21(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, extractionMode: DocumentDataExtractionMode, finderRect: Rect?): DocumentDataExtractionResult


    /**
     * Runs document detection and data extraction algorithms on JPEG image data.
     *
     * @param jpeg The image data in JPEG format
     * @param orientation Document orientation (if it is known beforehand) in degrees:
     *          0 - document is oriented up, 90 - document is rotated by 90 degrees clockwise,
     *          180 - document is rotated by 180 degrees, 270 - document is rotated by 270 degrees clockwise
     * @param extractionMode Document data extraction mode (by default SINGLE_SHOT)
     * @return an instance of [DocumentDataExtractionResult]
     */
    @Synchronized
    fun extractFromJpeg(jpeg: ByteArray, orientation: Int, extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.SINGLE_SHOT): DocumentDataExtractionResult =
            runDisposing { jniExtractFromJpeg(it, jpeg, orientation, extractionMode) }

    /**
     * Runs document detection and data extraction algorithms on {@link Bitmap} image data.
     *
     * @param bitmap The image in android bitmap format
     * @param orientation Document orientation (if it is known beforehand) in degrees:
     *          0 - document is oriented up, 90 - document is rotated by 90 degrees clockwise,
     *          180 - document is rotated by 180 degrees, 270 - document is rotated by 270 degrees clockwise
     * @param extractionMode Document data extraction mode (by default SINGLE_SHOT)
     * @return an instance of [DocumentDataExtractionResult]
     */
    @Synchronized
    fun extractFromBitmap(bitmap: Bitmap, orientation: Int, extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.SINGLE_SHOT): DocumentDataExtractionResult =
            runDisposing { jniExtractFromBitmap(it, bitmap, orientation, extractionMode) }

    /**
     * Runs document detection and data extraction algorithms on NV21 image data.
     *
     * @param nv21 the image data in NV21 format
     * @param width The image width
     * @param height The image height
     * @param orientation Document orientation (if it is known beforehand) in degrees:
     *          0 - document is oriented up, 90 - document is rotated by 90 degrees clockwise,
     *          180 - document is rotated by 180 degrees, 270 - document is rotated by 270 degrees clockwise
     * @param extractionMode Document data extraction mode (by default LIVE)
     * @param areaRect Region in NV21 representing active focus point for live document data extraction.
     * @return an instance of [DocumentDataExtractionResult]
     */
    @Synchronized
    fun extractFromNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE, areaRect: Rect? = null): DocumentDataExtractionResult =
            runDisposing { jniExtractFromNv21(it, nv21, width, height, orientation, extractionMode, areaRect) }

}
