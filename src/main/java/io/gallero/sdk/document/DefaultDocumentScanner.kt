/*
 * Wraps a JniDocumentScanner and serializes all access to it. Every override is synchronized on
 * this object, so a configuration swap can't interleave with a scan or a parameter change. Frames,
 * bitmaps, files and JPEG data go straight to whichever scanner instance is current.
 */
package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.document.JniDocumentScanner

/**
 * Thread-safe implementation of a DocumentScanner
 */
class DefaultDocumentScanner(initialConfig: DocumentScannerConfiguration) : DocumentScanner {
    /**
     * setConfiguration replaces this instance rather than changing it. Parameters or polygon
     * history given to the old instance are not passed on to the new one.
     */
    private var scanner = JniDocumentScanner(initialConfig)

    @Synchronized
    override fun copyCurrentConfiguration(): DocumentScannerConfiguration {
        return scanner.config.clone()
    }

    @Synchronized
    override fun setConfiguration(configuration: DocumentScannerConfiguration) {
        scanner = JniDocumentScanner(configuration)
    }

    @Synchronized
    override fun setParameters(scanningParameters: DocumentScannerParameters) {
        scanner.setParameters(scanningParameters)
    }

    @Synchronized
    override fun resetPolygonHistory() {
        scanner.resetPolygonHistory()
    }

    @Synchronized
    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): DocumentDetectionResult {
        // A whole-frame scan is scanInArea with a null area.
        return scanner.scanInArea(nv21, width, height, frameOrientation, null)
    }

    @Synchronized
    override fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult {
        return scanner.scanFromBitmap(bitmap)
    }

    @Synchronized
    override fun scanFromFile(filePath: String): DocumentDetectionResult {
        return scanner.scanFromFile(filePath)
    }

    @Synchronized
    override fun scanFromJpeg(data: ByteArray): DocumentDetectionResult {
        return scanner.scanFromJpeg(data)
    }

    @Synchronized
    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        areaRect: Rect?
    ): DocumentDetectionResult {
        return scanner.scanInArea(nv21, width, height, frameOrientation, areaRect)
    }
}
