/*
 * Forwards every analysis and configuration call to one JniDocumentQualityAnalyzer and returns its
 * result unchanged. The input may be NV21 bytes, BGR bytes, a Bitmap or JPEG bytes, each paired
 * with an orientation.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

/**
 * Default implementation of io.gallero.sdk.process.DocumentQualityAnalyzer
 */
class DefaultDocumentQualityAnalyzer : DocumentQualityAnalyzer {
    /**
     * Created together with the analyzer and never replaced, so setConfiguration and all analyze
     * calls reach the same instance.
     */
    private val documentQualityAnalyzer = JniDocumentQualityAnalyzer()

    override fun analyze(nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult =
        documentQualityAnalyzer.analyze(nv21, width, height, orientation)

    override fun analyzeOnBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult =
        documentQualityAnalyzer.analyzeOnBgr(bgr, width, height, orientation)

    override fun analyzeOnBitmap(bitmap: Bitmap, orientation: Int): DocumentQualityAnalyzerResult =
        documentQualityAnalyzer.analyzeOnBitmap(bitmap, orientation)

    override fun analyzeOnJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult =
        documentQualityAnalyzer.analyzeOnJpeg(jpeg, orientation)

    override fun setConfiguration(configuration: DocumentQualityAnalyzerConfiguration) =
        documentQualityAnalyzer.setConfig(configuration)
}
