/*
 * Runs barcode scans through a native scanner and gates every scan entry point on two checks in
 * order. First comes the enable flag set by enableBarcodeScan, then the license check for the
 * barcode feature. If either check fails, the method returns null instead of a result.
 * Configuration goes straight to the native scanner. The NV21 overload without a finder rectangle
 * forwards to the one with it and passes null.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.barcode.JniBarcodeScanner
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import license.Feature
import util.BitmapUtils2
import java.util.concurrent.atomic.AtomicBoolean

internal class DefaultBarcodeScanner : BarcodeScanner {

    private val logger: Logger = LoggerProvider.logger

    /**
     * Scanning starts enabled. The atomic flag lets a change from enableBarcodeScan on one thread
     * be seen by scans running on another.
     */
    private val barcodeScanEnabled: AtomicBoolean = AtomicBoolean(true)
    private val sapManager: SapManager = BitmapUtils2.getSapManager()

    /**
     * Built with the default configuration, which setConfiguration later replaces on this same
     * instance.
     */
    private val scanner: JniBarcodeScanner = JniBarcodeScanner(BarcodeScannerConfiguration.default())

    override fun setConfiguration(configuration: BarcodeScannerConfiguration) {
        scanner.configuration = configuration
    }

    override fun copyCurrentConfiguration(): BarcodeScannerConfiguration = scanner.configuration.copy()

    override fun enableBarcodeScan(enable: Boolean) {
        barcodeScanEnabled.set(enable)
    }

    override fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult? {
        return when {
            // compareAndSet(false, false) succeeds only while scanning is disabled
            barcodeScanEnabled.compareAndSet(false, false) -> null
            // The license check runs only while scanning is enabled, because when stops at its
            // first true branch.
            !sapManager.validateFeature(Feature.Barcode) -> null
            else -> scanner.scanFromBitmap(bitmap, frameOrientation)
        }
    }

    override fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult? {
        return when {
            barcodeScanEnabled.compareAndSet(false, false) -> null
            !sapManager.validateFeature(Feature.Barcode) -> null
            else -> scanner.scanFromJpeg(jpeg, frameOrientation)
        }
    }

    override fun scanFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScannerResult? = scanFromNv21(nv21, width, height, frameOrientation, null)

    override fun scanFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScannerResult? {
        return when {
            barcodeScanEnabled.compareAndSet(false, false) -> null
            !sapManager.validateFeature(Feature.Barcode) -> null
            // A non-null finder rectangle routes to scanInArea, which takes the rectangle before
            // the dimensions. A null rectangle falls through to the full-frame scan.
            finderRect != null -> scanner.scanInArea(nv21, finderRect, width, height, frameOrientation)
            else -> scanner.scan(nv21, width, height, frameOrientation)
        }
    }

    override fun scanFromRgba(
        img: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScannerResult? {
        return when {
            barcodeScanEnabled.compareAndSet(false, false) -> null
            !sapManager.validateFeature(Feature.Barcode) -> null
            else -> scanner.scanFromRgba(img, width, height, frameOrientation)
        }
    }

}
