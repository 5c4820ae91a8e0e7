package io.gallero.sdk.textpattern

import android.graphics.Rect
import io.gallero.textpattern.JniTextPatternScanner

/**
 * Implementation of [TextPatternScanner] interface.
 */
internal class DefaultTextPatternScanner : TextPatternScanner {

    private var jniTextPatternScanner = JniTextPatternScanner()
    /**
     * This Kotlin-side mirror holds the default until setConfiguration is called. It is not read
     * back from the native scanner.
     */
    private var configuration = TextPatternScannerConfiguration.default()

    /** Scans text pattern in image and returns detected box string in result. */
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?) =
        jniTextPatternScanner.scan(nv21, width, height, orientation, areaRect)

    /** Sets current [TextPatternScannerConfiguration]. */
    override fun setConfiguration(configuration: TextPatternScannerConfiguration) {
        this.configuration = configuration.copy()
        jniTextPatternScanner.setConfiguration(configuration)
    }

    /** Returns current [TextPatternScannerConfiguration]. */
    override fun copyCurrentConfiguration(): TextPatternScannerConfiguration {
        // Callers get a copy, so editing it has no effect until it is passed back through
        // setConfiguration.
        return configuration.copy()
    }

    /** Clean recognition queue. */
    override fun cleanRecognitionQueue() {
        jniTextPatternScanner.cleanRecognitionQueue()
    }
}
