/*
 * Implements DocumentDataExtractor without doing any work. Every extract call returns null,
 * setConfiguration and clear do nothing, and copyCurrentConfiguration always reports an empty
 * configuration.
 */
package io.gallero.sdk.documentdata

import android.graphics.Bitmap
import android.graphics.Rect

class StubDocumentDataExtractor : DocumentDataExtractor {
    /**
     * Inputs are ignored, so callers always get null, the same as no extraction result.
     */
    override fun extractFromBitmap(
        bitmap: Bitmap,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult? = null

    override fun extractFromJpeg(
        jpeg: ByteArray,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult? = null

    override fun extractFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode,
        areaRect: Rect?
    ): DocumentDataExtractionResult? = null

    /**
     * A new empty configuration is built on each call, because setConfiguration stores nothing to
     * copy.
     */
    override fun copyCurrentConfiguration(): DocumentDataExtractorConfiguration =
        DocumentDataExtractorConfiguration(
            configurations = emptyList()
        )

    override fun setConfiguration(configuration: DocumentDataExtractorConfiguration) {
        // no-op
    }

    override fun clear() {
        // no-op
    }
}
