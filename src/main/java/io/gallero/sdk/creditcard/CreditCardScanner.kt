package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Credit card scanning primary object: reads the card number, holder name and expiry date from
 * camera frames (live mode) or still images (single-shot mode).
 */
interface CreditCardScanner {

    fun copyCurrentConfiguration(): CreditCardScannerConfiguration

    fun setConfiguration(configuration: CreditCardScannerConfiguration)

    /** Forgets the results accumulated over the previous frames. */
    fun clearResult()

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult?

    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): CreditCardScanningResult?

    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult?

    fun scanFromJpeg(image: ByteArray, orientation: Int): CreditCardScanningResult?

    fun scanFromBitmap(image: Bitmap, orientation: Int): CreditCardScanningResult?
}
