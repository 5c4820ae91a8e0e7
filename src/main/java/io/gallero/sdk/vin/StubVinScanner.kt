/*
 * Implements VinScanner without scanning: scan always returns null, setConfiguration ignores its
 * argument, and copyCurrentConfiguration returns a fresh default configuration.
 */
package io.gallero.sdk.vin

import android.graphics.Rect

class StubVinScanner: VinScanner {
    override fun copyCurrentConfiguration(): VinScannerConfiguration {
        return  VinScannerConfiguration.default()
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect?
    ): VinScannerResult? = null

    override fun setConfiguration(configuration: VinScannerConfiguration) {

    }

}
