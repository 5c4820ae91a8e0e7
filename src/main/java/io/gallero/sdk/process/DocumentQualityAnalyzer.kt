package io.gallero.sdk.process

import android.graphics.Bitmap

/** Rates the quality of the document in an image, from a camera frame (NV21), BGR bytes, a bitmap or a JPEG. */
interface DocumentQualityAnalyzer {
    fun analyze(nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult

    fun analyzeOnBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult

    fun analyzeOnBitmap(bitmap: Bitmap, orientation: Int): DocumentQualityAnalyzerResult

    fun analyzeOnJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult

    fun setConfiguration(configuration: DocumentQualityAnalyzerConfiguration)
}
