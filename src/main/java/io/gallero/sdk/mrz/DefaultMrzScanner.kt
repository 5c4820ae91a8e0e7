/*
 * Wraps the native JniMrzScanner behind the MrzScanner interface and passes each scan call
 * straight through with a fixed scanning mode. NV21 camera input (scan, scanInArea) runs in LIVE
 * mode, while BGR, bitmap and JPEG input runs in SINGLE_SHOT mode. The stored configuration and
 * the native scanner start from separate default instances. setConfiguration replaces both
 * together by building a new native scanner.
 */
package io.gallero.sdk.mrz

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.mrz.JniMrzScanner

class DefaultMrzScanner : MrzScanner {

    /**
     * Built from its own default() instance rather than from the configuration field below. Both
     * hold default values, so they agree until setConfiguration is called.
     */
    private var scanner = JniMrzScanner(MrzScannerConfiguration.default())
    private var configuration = MrzScannerConfiguration.default()

    /**
     * Data-class copy() is shallow and would share frameAccumulationConfiguration with the stored
     * one. clone() copies that field too, so the returned object is independent.
     */
    override fun copyCurrentConfiguration(): MrzScannerConfiguration {
        return configuration.clone()
    }

    override fun parseString(mrzString: String): MrzScannerResult? {
        return scanner.parseMrzString(mrzString)
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult? {
        return scanner.scan(nv21, width, height, orientation, MrzScanningMode.LIVE)
    }

    override fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult? {
        return scanner.scanFromBgr(bgr, width, height, orientation, MrzScanningMode.SINGLE_SHOT)
    }

    override fun scanFromBitmap(bitmap: Bitmap, orientation: Int): MrzScannerResult? {
        return scanner.scanFromBitmap(bitmap, orientation, MrzScanningMode.SINGLE_SHOT)
    }

    override fun scanFromJpeg(image: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult? {
        return scanner.scanFromJpeg(image, width, height, orientation, MrzScanningMode.SINGLE_SHOT)
    }

    override fun scanFromJpegInArea(image: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): MrzScannerResult? {
        return scanner.scanFromJpegInArea(image, width, height, orientation, areaRect, MrzScanningMode.SINGLE_SHOT)
    }

    override fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): MrzScannerResult? {
        return scanner.scanInArea(nv21, width, height, orientation, areaRect, MrzScanningMode.LIVE)
    }

    override fun setConfiguration(configuration: MrzScannerConfiguration) {
        // Keeps the caller's object itself, not a clone, so later changes the caller makes to it
        // also appear in copyCurrentConfiguration.
        this.configuration = configuration
        scanner = JniMrzScanner(configuration)
    }
}
