/*
 * Declares the extractor contract. Configuration goes in through setConfiguration and can be read
 * back through copyCurrentConfiguration. Images enter through one of three extract methods, each
 * returning a DocumentDataExtractionResult or null.
 */
package io.gallero.sdk.documentdata

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * A Document Data extractor.
 */
interface DocumentDataExtractor {
    fun setConfiguration(configuration: DocumentDataExtractorConfiguration)

    fun copyCurrentConfiguration(): DocumentDataExtractorConfiguration

    /**
     * Only this entry point takes explicit width and height, because raw NV21 bytes carry no
     * dimensions. Only it accepts an areaRect, which defaults to null. On all three methods
     * orientation defaults to 0 and the mode to LIVE.
     */
    fun extractFromNv21(nv21: ByteArray,
                        width: Int,
                        height: Int,
                        orientation: Int = 0,
                        documentDataExtractionMode: DocumentDataExtractionMode =
                            DocumentDataExtractionMode.LIVE,
                        areaRect: Rect? = null
    ): DocumentDataExtractionResult?

    fun extractFromBitmap(bitmap: Bitmap,
                          orientation: Int = 0,
                          documentDataExtractionMode: DocumentDataExtractionMode =
                              DocumentDataExtractionMode.LIVE
    ): DocumentDataExtractionResult?

    fun extractFromJpeg(jpeg: ByteArray,
                        orientation: Int = 0,
                        documentDataExtractionMode: DocumentDataExtractionMode =
                            DocumentDataExtractionMode.LIVE
    ): DocumentDataExtractionResult?

    fun clear()
}
