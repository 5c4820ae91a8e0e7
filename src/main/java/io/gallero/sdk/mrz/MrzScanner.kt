package io.gallero.sdk.mrz

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * MRZ scanning primary object: finds and reads the machine readable zone of passports, ID cards
 * and visas in NV21 frames, JPEG, Bitmap or BGR images, or parses MRZ text.
 */
interface MrzScanner {

    fun setConfiguration(configuration: MrzScannerConfiguration)

    fun copyCurrentConfiguration(): MrzScannerConfiguration

    /** Parses MRZ text (its lines separated by line breaks). */
    fun parseString(mrzString: String): MrzScannerResult?

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult?

    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): MrzScannerResult?

    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult?

    fun scanFromBitmap(bitmap: Bitmap, orientation: Int): MrzScannerResult?

    fun scanFromJpeg(image: ByteArray, width: Int, height: Int, orientation: Int): MrzScannerResult?

    fun scanFromJpegInArea(image: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect): MrzScannerResult?
}
