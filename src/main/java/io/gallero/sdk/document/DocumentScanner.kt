package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Finds a document's outline in a camera frame (NV21) or an image, with the configured scores and
 * aspect ratios; null when the scanner may not scan.
 */
interface DocumentScanner {
    fun copyCurrentConfiguration(): DocumentScannerConfiguration

    fun setConfiguration(configuration: DocumentScannerConfiguration)

    fun setParameters(scanningParameters: DocumentScannerParameters)

    fun resetPolygonHistory()

    fun scan(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): DocumentDetectionResult?

    fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult?

    fun scanFromFile(filePath: String): DocumentDetectionResult?

    fun scanFromJpeg(data: ByteArray): DocumentDetectionResult?

    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        areaRect: Rect?
    ): DocumentDetectionResult?
}
