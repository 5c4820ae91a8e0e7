package io.gallero.sdk.vin

import android.graphics.Rect

/**
 * VIN scanning primary object: reads a vehicle identification number from text or its barcode in
 * camera frames.
 */
interface VinScanner {

    fun copyCurrentConfiguration(): VinScannerConfiguration

    fun setConfiguration(configuration: VinScannerConfiguration)

    /** Scans NV21 image data, within [areaRect] when given. */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?): VinScannerResult?
}
