package io.gallero.sdk.textpattern

import android.graphics.Rect

/**
 * Text pattern scanning primary object: reads a line of text in camera frames and checks it with
 * the configured [ContentValidator].
 */
interface TextPatternScanner {

    /** Scans NV21 image data, within [areaRect] when given. */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?): TextPatternScannerResult?

    fun setConfiguration(configuration: TextPatternScannerConfiguration)

    fun copyCurrentConfiguration(): TextPatternScannerConfiguration

    /** Forgets the results accumulated over the previous frames. */
    fun cleanRecognitionQueue()
}
