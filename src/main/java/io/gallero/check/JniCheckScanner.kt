/*
 * Wraps a native check scanner built from a configuration snapshot taken once, at construction.
 * ctor() passes that clone to the native constructor. Each synchronized public method routes
 * through runDisposing, which supplies the native pointer to the external overload of the same
 * name. Images can arrive as NV21 or BGR byte arrays, as a Bitmap or as JPEG bytes, and an NV21
 * variant limits the scan to a rectangle.
 */
package io.gallero.check

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.check.CheckScannerConfiguration
import io.gallero.sdk.check.CheckScanningResult

class JniCheckScanner(
    configuration: CheckScannerConfiguration = CheckScannerConfiguration()
) : SelfDisposable() {

    /**
     * Cloned so that changes the caller makes to the passed object afterwards never reach this
     * scanner; nothing in this class replaces it later.
     */
    private val configuration = configuration.clone()

    override fun ctor(): Long {
        return ctor(configuration)
    }

    external fun ctor(configuration: CheckScannerConfiguration): Long

    external override fun dtor(nativeImplPtr: Long)

    /**
     * The pointer-taking externals for NV21 and BGR are private and reached only through the
     * wrappers below, while the Bitmap, JPEG and area externals are public as well.
     */
    private external fun scan(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult

    private external fun scanFromBgr(
        coreInstancePtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult

    external fun scanFromBitmap(
        coreInstancePtr: Long,
        image: Bitmap,
        orientation: Int
    ): CheckScanningResult

    external fun scanFromJpeg(
        coreInstancePtr: Long,
        bgr: ByteArray,
        orientation: Int
    ): CheckScanningResult

    external fun scanInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int
    ): CheckScanningResult

    @Synchronized
    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult = runDisposing { coreInstancePtr: Long ->
        scan(
            coreInstancePtr, nv21 = nv21, width = width, height = height,
            orientation = orientation
        )
    }

    @Synchronized
    fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult = runDisposing { coreInstancePtr: Long ->
        scanFromBgr(
            coreInstancePtr, bgr = bgr, width = width, height = height,
            orientation = orientation
        )
    }

    @Synchronized
    fun scanFromBitmap(
        image: Bitmap,
        orientation: Int
    ): CheckScanningResult = runDisposing { coreInstancePtr: Long ->
        scanFromBitmap(
            coreInstancePtr, image, orientation
        )
    }

    @Synchronized
    fun scanFromJpeg(
        jpgImage: ByteArray,
        orientation: Int
    ): CheckScanningResult = runDisposing { coreInstancePtr: Long ->
        scanFromJpeg(
            coreInstancePtr, jpgImage, orientation
        )
    }

    /**
     * The Rect comes last here, but in the native signature orientation comes before the area;
     * named arguments keep each value matched to its slot. For example, Rect(0, 100, 640, 380)
     * gives areaLeft 0, areaTop 100, areaWidth 640, areaHeight 280.
     */
    @Synchronized
    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect,
    ): CheckScanningResult = runDisposing { coreInstancePtr: Long ->
        scanInArea(
            coreInstancePtr, nv21 = nv21, width = width, height = height,
            orientation = orientation, areaLeft = finderRect.left,
            areaTop = finderRect.top, areaHeight = finderRect.height(),
            areaWidth = finderRect.width()
        )
    }
}
