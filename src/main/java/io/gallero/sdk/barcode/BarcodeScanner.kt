/*
 * Declares one scan entry point per input encoding: Bitmap, JPEG bytes, NV21 frames with or
 * without a finder rectangle, and RGBA bytes. The raw-byte forms take explicit width and height.
 * The configuration is set and read back as a whole object, and enableBarcodeScan switches
 * scanning on or off.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Barcode scanning primary object: each scan returns null while scanning is off or refused.
 */
interface BarcodeScanner {

    fun setConfiguration(configuration: BarcodeScannerConfiguration)

    fun copyCurrentConfiguration(): BarcodeScannerConfiguration

    fun enableBarcodeScan(enable: Boolean)

    fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScannerResult?

    fun scanFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult?
}
