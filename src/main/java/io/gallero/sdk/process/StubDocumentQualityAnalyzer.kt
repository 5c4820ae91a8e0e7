package io.gallero.sdk.process

import android.graphics.Bitmap

/**
 * Fallback analyzer: every call reports success = false with a null quality level and an empty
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
        // The last three arguments are positional, so they bind by the constructor's parameter
        // order. Reordering that constructor would shift them.
        return DocumentQualityAnalyzerResult(
            success = false,
            qualityLevel = null,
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
            success = false,
            qualityLevel = null,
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
            success = false,
            qualityLevel = null,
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
            success = false,
            qualityLevel = null,
            null,
            emptyList(),
            null
        )
    }

    /**
     * The configuration is ignored, so results never change.
     */
    override fun setConfiguration(configuration: DocumentQualityAnalyzerConfiguration) {}
}
