/*
 * Implements TextPatternScanner as a no-op: scanning never produces a result, configuration
 * changes are ignored, and the reported configuration is always a fresh default.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect

class StubTextPatternScanner : TextPatternScanner {
    override fun cleanRecognitionQueue() {
        // do nothing
    }

    /**
     * With this null result, TextPatternScannerFrameHandler notifies no handlers and returns true
     * for each frame.
     */
    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect?,
    ): TextPatternScannerResult? {
        // do nothing
        return null
    }

    override fun setConfiguration(configuration: TextPatternScannerConfiguration) {
        // no configuration applicable
    }

    override fun copyCurrentConfiguration(): TextPatternScannerConfiguration {
        return TextPatternScannerConfiguration.default()
    }
}
