/*
 * Wraps a native medical-certificate scanner in SelfDisposable: the overridden ctor creates the
 * native instance from tessDataPath and returns a Long handle, and dtor takes such a handle back.
 * Each public scan method takes one image format (NV21 bytes, a Bitmap, JPEG bytes or BGR bytes)
 * plus an orientation and scanning parameters. It forwards them to an external function of the
 * same name inside runDisposing, whose block receives the handle and passes it as the first native
 * argument. No scanning logic runs in Kotlin; the result object comes back from the native call as
 * it is.
 */
package io.gallero.mc

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.mc.MedicalCertificateScanningParameters
import io.gallero.sdk.mc.MedicalCertificateScanningResult

class JniMedicalCertificateScanner(
    val tessDataPath: String
) : SelfDisposable() {
    /**
     * The one-argument call resolves to the private external overload rather than to this
     * no-argument override, so it does not recurse; the path is the one fixed at construction.
     */
    override fun ctor(): Long {
        return ctor(
            tessDataPath = tessDataPath
        )
    }

    private external fun ctor(
        tessDataPath: String
    ): Long

    override external fun dtor(nativeImplPtr: Long)

    /**
     * NV21 holds a full-size luma plane followed by interleaved chroma at quarter size, so a 640 x
     * 480 frame is 640 * 480 * 3 / 2 = 460800 bytes. The array is handed on unchecked, so any size
     * check against width and height happens natively.
     */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult = runDisposing { coreInstancePtr ->
        scan(coreInstancePtr, nv21, width, height, orientation, parameters)
    }

    fun scanFromBitmap(image: Bitmap, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult = runDisposing { coreInstancePtr ->
        scanFromBitmap(coreInstancePtr, image, orientation, parameters)
    }

    /**
     * Rect.width() and height() are right minus left and bottom minus top, so Rect(100, 50, 500,
     * 350) reaches native code as 100, 50, 400, 300.
     */
    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters, visibleRect: Rect): MedicalCertificateScanningResult = runDisposing { coreInstancePtr ->
        // The native side takes the visible area as left, top, width and height
        scanInArea(
            coreInstancePtr,
            nv21,
            width,
            height,
            orientation,
            parameters,
            visibleRect.left,
            visibleRect.top,
            visibleRect.width(),
            visibleRect.height()
        )
    }

    /**
     * JPEG data carries its own dimensions, so unlike the NV21 and BGR paths no width or height is
     * passed.
     */
    fun scanFromJpeg(image: ByteArray, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult = runDisposing { coreInstancePtr ->
        scanFromJpeg(coreInstancePtr, image, orientation, parameters)
    }

    /**
     * Raw BGR has no header, so width and height are the only way the native side learns the frame
     * size.
     */
    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult = runDisposing { coreInstancePtr ->
        scanFromBgr(coreInstancePtr, bgr, width, height, orientation, parameters)
    }

    /**
     * In every native scan function the Long first argument is the handle handed out by
     * runDisposing.
     */
    private external fun scan(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult
    private external fun scanFromBgr(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult
    external fun scanFromBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult
    external fun scanInArea(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, parameters: MedicalCertificateScanningParameters, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): MedicalCertificateScanningResult
    external fun scanFromJpeg(coreInstancePtr: Long, bgr: ByteArray, orientation: Int, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult
}
