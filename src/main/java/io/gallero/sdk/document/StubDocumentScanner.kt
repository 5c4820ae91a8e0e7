package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import license.Feature

/**
 * The scanner given when the licence lacks edge detection: each scan checks the feature (which
 * reports the refusal) and finds nothing.
 */
@Suppress("UNUSED_PARAMETER")
class StubDocumentScanner(private val sapManager: SapManager?) : DocumentScanner {
    private var configuration = DocumentScannerConfiguration()

    override fun copyCurrentConfiguration(): DocumentScannerConfiguration = configuration.clone()

    override fun setConfiguration(configuration: DocumentScannerConfiguration) {
        this.configuration = configuration.clone()
    }

    override fun setParameters(scanningParameters: DocumentScannerParameters) {
        configuration.parameters = scanningParameters.clone()
    }

    override fun resetPolygonHistory() {
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): DocumentDetectionResult? {
        sapManager?.validateFeature(Feature.EdgeDetection)
        return null
    }

    override fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult? {
        sapManager?.validateFeature(Feature.EdgeDetection)
        return null
    }

    override fun scanFromFile(filePath: String): DocumentDetectionResult? {
        sapManager?.validateFeature(Feature.EdgeDetection)
        return null
    }

    override fun scanFromJpeg(data: ByteArray): DocumentDetectionResult? {
        sapManager?.validateFeature(Feature.EdgeDetection)
        return null
    }

    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        areaRect: Rect?
    ): DocumentDetectionResult? {
        sapManager?.validateFeature(Feature.EdgeDetection)
        return null
    }
}
