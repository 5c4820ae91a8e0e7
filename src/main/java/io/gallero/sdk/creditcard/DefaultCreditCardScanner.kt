/*
 * Implements CreditCardScanner by forwarding each call unchanged to a single JniCreditCardScanner
 * created with the instance. That object therefore holds the configuration and whatever state
 * clearResult resets. setConfiguration replaces the scanner's configuration, while
 * copyCurrentConfiguration returns the result of copy() on it. Edits to the returned object have
 * no effect until it is passed back through setConfiguration. Every scan variant returns the
 * wrapped scanner's nullable result as-is.
 */
package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.creditcard.JniCreditCardScanner

class DefaultCreditCardScanner : CreditCardScanner {

    private val scanner = JniCreditCardScanner()

    override fun copyCurrentConfiguration(): CreditCardScannerConfiguration {
        return scanner.configuration.copy()
    }

    override fun clearResult() {
        scanner.clearResult()
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult? {
        return scanner.scan(nv21, width, height, orientation)
    }

    override fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult? {
        return scanner.scanFromBgr(bgr, width, height, orientation)
    }

    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect
    ): CreditCardScanningResult? {
        return scanner.scanInArea(nv21, width, height, orientation, areaRect)
    }

    override fun scanFromJpeg(image: ByteArray, orientation: Int) : CreditCardScanningResult? {
        return scanner.scanFromJpeg(image, orientation)
    }

    override fun scanFromBitmap(image: Bitmap, orientation: Int) : CreditCardScanningResult? {
        return scanner.scanFromBitmap(image, orientation)
    }

    override fun setConfiguration(configuration: CreditCardScannerConfiguration) {
        scanner.configuration = configuration
    }
}
