/*
 * Implements DocumentQualityAnalyzer without analysing anything: the NV21, BGR, JPEG and Bitmap
 * entry points all ignore their buffer, size and orientation and build a new result, and any
 * configuration passed in is discarded.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

/**
 * Fallback analyzer: every call reports documentFound = false with a null quality and an empty
 * list. Callers must treat that result as a normal outcome.
 */
internal class StubDocumentQualityAnalyzer :
    DocumentQualityAnalyzer {

    override fun analyze(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DocumentQualityAnalyzerResult {
        // A new result object is built on each call. The three unnamed arguments are null, empty
        // and null purely by position, so reordering the result's constructor parameters would
        // change what they mean here.
        return DocumentQualityAnalyzerResult(
            documentFound = false,
            quality = null,
            null,
            emptyList(),
            null
        )
    }

    override fun analyzeOnBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DocumentQualityAnalyzerResult {
        return DocumentQualityAnalyzerResult(
            documentFound = false,
            quality = null,
            null,
            emptyList(),
            null
        )
    }

    override fun analyzeOnJpeg(
        jpeg: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DocumentQualityAnalyzerResult {
        return DocumentQualityAnalyzerResult(
            documentFound = false,
            quality = null,
            null,
            emptyList(),
            null
        )
    }

    override fun analyzeOnBitmap(
        bitmap: Bitmap,
        orientation: Int
    ): DocumentQualityAnalyzerResult {
        return DocumentQualityAnalyzerResult(
            documentFound = false,
            quality = null,
            null,
            emptyList(),
            null
        )
    }

    /**
     * The configuration is accepted and dropped, so later calls return the same result whatever it
     * contains.
     */
    override fun setConfiguration(configuration: DocumentQualityAnalyzerConfiguration) {}
}
