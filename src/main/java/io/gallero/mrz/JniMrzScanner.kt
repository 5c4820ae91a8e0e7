/*
 * Wraps a native MRZ scanner in SelfDisposable, built from the MrzScannerConfiguration held in the
 * private field rather than from the constructor argument. Each public method forwards one input
 * (NV21, JPEG, BGR, Bitmap, or MRZ text) to an external function inside runDisposing, with the
 * block's Long handle as the first argument. Image methods also pass an orientation and an
 * MrzScanningMode. The area variants unpack a Rect into left, top, width and height before the
 * call. Image arguments are nullable and passed through as they are, so what happens on null is
 * decided natively.
 */
package io.gallero.mrz

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.mrz.MrzScannerConfiguration
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.mrz.MrzScanningMode

class JniMrzScanner(configuration: MrzScannerConfiguration) : SelfDisposable() {
    // Copy taken at construction; the native scanner is created from this copy
    private val configuration: MrzScannerConfiguration = configuration.clone()

    override fun ctor(): Long {
        // The one-argument call selects the external ctor, not this override.
        return ctor(configuration)
    }

    external fun ctor(configuration: MrzScannerConfiguration): Long
    override external fun dtor(nativeImplPtr: Long)

    /**
     * Unlike the other two scanners, the MRZ scanner gets a per-call MrzScanningMode, so one
     * instance can scan in different modes.
     */
    fun scan(nv21: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr -> scan(nativeImplPtr, nv21, width, height, orientation, mode) }
    }

    /**
     * This JPEG path passes width and height alongside the compressed bytes, unlike the JPEG
     * methods of the OCR engine and the certificate scanner. Rect(0, 300, 1080, 500) becomes 0,
     * 300, 1080, 200.
     */
    fun scanFromJpegInArea(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr ->
            scanFromJpegInArea(nativeImplPtr, jpeg, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), mode)
        }
    }

    fun scanInArea(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr ->
            scanInArea(nativeImplPtr, nv21, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), mode)
        }
    }

    /**
     * As in the area variant, width and height travel with the JPEG bytes.
     */
    fun scanFromJpeg(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr -> scanFromJpeg(nativeImplPtr, jpeg, width, height, orientation, mode) }
    }

    fun scanFromBgr(bgr: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr -> scanFromBgr(nativeImplPtr, bgr, width, height, orientation, mode) }
    }

    fun scanFromBitmap(bitmap: Bitmap?, orientation: Int, mode: MrzScanningMode): MrzScannerResult? {
        return runDisposing { nativeImplPtr -> scanFromBitmap(nativeImplPtr, bitmap, orientation, mode) }
    }

    /**
     * This method takes text rather than an image, yet it still needs the native handle, so it
     * runs inside runDisposing like the image paths. It forwards to parseStringNative, the one
     * native here whose name differs from its wrapper.
     */
    fun parseMrzString(mrzString: String): MrzScannerResult? {
        return runDisposing { nativeImplPtr -> parseStringNative(nativeImplPtr, mrzString) }
    }

    external fun scan(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    external fun scanFromJpegInArea(nativeImplPtr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, mode: MrzScanningMode): MrzScannerResult
    external fun scanInArea(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, mode: MrzScanningMode): MrzScannerResult
    external fun scanFromJpeg(nativeImplPtr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    external fun scanFromBgr(nativeImplPtr: Long, bgr: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    /**
     * Like the natives above, these take a raw handle that has to come from this instance.
     */
    external fun scanFromBitmap(nativeImplPtr: Long, bitmap: Bitmap?, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    external fun parseStringNative(nativeImplPtr: Long, mrzString: String): MrzScannerResult
}
