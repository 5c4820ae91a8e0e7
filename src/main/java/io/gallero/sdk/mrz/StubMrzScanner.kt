/*
 * Satisfies the MrzScanner interface without recognizing anything. Each scan and parse call only
 * asks the optional SapManager to validate the MRZ recognition feature and then returns null.
 * Configuration is not stored, so reading it back always yields the default.
 */
package io.gallero.sdk.mrz

import android.graphics.Bitmap
import android.graphics.Rect
import license.Feature
import io.gallero.sap.SapManager

/**
 * The image, size, orientation and area parameters are accepted only to match the interface and
 * are never read.
 */
@Suppress("UNUSED_PARAMETER")
class StubMrzScanner(private var sapManager: SapManager?) : MrzScanner {

    override fun parseString(mrzString: String): MrzScannerResult? {
        // With a null sapManager no feature check happens at all.
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scanFromBitmap(bitmap: Bitmap, orientation: Int): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scanFromJpeg(image: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect,
    ): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun scanFromJpegInArea(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect,
    ): MrzScannerResult? {
        sapManager?.validateFeature(Feature.MRZRecognition)
        return null
    }

    override fun setConfiguration(configuration: MrzScannerConfiguration) {
    }

    /**
     * Returns a fresh default on each call, so a value passed to setConfiguration is not reflected
     * here.
     */
    override fun copyCurrentConfiguration(): MrzScannerConfiguration {
        return MrzScannerConfiguration.default()
    }

}
