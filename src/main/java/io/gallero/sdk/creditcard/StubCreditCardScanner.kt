/*
 * A do-nothing credit card scanner. It ignores configuration calls, and every scan method returns
 * null. Before returning, each scan method asks the optional SapManager to validate the
 * CreditCardRecognition feature; without a manager, that check is skipped.
 */
package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect
import license.Feature
import io.gallero.sap.SapManager

internal class StubCreditCardScanner(private var sapManager: SapManager? = null) : CreditCardScanner {

    override fun clearResult() {}

    /**
     * setConfiguration stores nothing, so this returns a fresh default each time, never what the
     * caller last passed in.
     */
    override fun copyCurrentConfiguration(): CreditCardScannerConfiguration {
        return CreditCardScannerConfiguration.default()
    }

    override fun setConfiguration(configuration: CreditCardScannerConfiguration) {}

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CreditCardScanningResult? {
        // A null sapManager, the constructor default, skips the feature check, but the scan still
        // returns null.
        sapManager?.validateFeature(Feature.CreditCardRecognition)
        return null
    }

    override fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CreditCardScanningResult? {
        sapManager?.validateFeature(Feature.CreditCardRecognition)
        return null
    }

    override fun scanFromJpeg(
        image: ByteArray,
        orientation: Int
    ): CreditCardScanningResult? {
        sapManager?.validateFeature(Feature.CreditCardRecognition)
        return null
    }

    override fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): CreditCardScanningResult? {
        sapManager?.validateFeature(Feature.CreditCardRecognition)
        return null
    }

    override fun scanFromBitmap(image: Bitmap, orientation: Int): CreditCardScanningResult? {
        sapManager?.validateFeature(Feature.CreditCardRecognition)
        return null
    }

}
