/*
 * Satisfies the scanner interface without scanning. The configuration setter and the enable switch
 * do nothing, and copyCurrentConfiguration returns the default configuration. Every scan method
 * returns null. Each scan method still runs the barcode license check when a SapManager was given.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import license.Feature

/**
 * A stub barcode scanner.
 * It does not perform any actual scans and always returns null.
 */
class StubBarcodeScanner(
    private val sapManager: SapManager?
) : BarcodeScanner {

    override fun setConfiguration(configuration: BarcodeScannerConfiguration) {
    }

    /**
     * No configuration is stored, so this reports the default even after setConfiguration.
     */
    override fun copyCurrentConfiguration(): BarcodeScannerConfiguration = BarcodeScannerConfiguration.default()

    override fun enableBarcodeScan(enable: Boolean) {
    }

    override fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult? {
        // The check's result is discarded, and with a null sapManager no check happens at all.
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }

    override fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult? {
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }

    override fun scanFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScannerResult? {
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }

    override fun scanFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScannerResult? {
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }

    override fun scanFromRgba(
        img: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScannerResult? {
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }
}
