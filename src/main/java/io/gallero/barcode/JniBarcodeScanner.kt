/*
 * Wraps a native barcode scanner whose Long handle comes from the native ctor, which is given the
 * current configuration. Each public scan method is synchronized and runs through runDisposing,
 * which supplies the native pointer to a lambda that calls the external overload of the same name
 * taking that pointer first. The configuration is kept in the private parameters field. Reads
 * return a deep copy, and writes store a deep copy and push it to the native side, so outside
 * objects never alias the stored one. Because the setter shares the instance lock with the scans,
 * a configuration change cannot interleave with a running scan on the same object.
 */
package io.gallero.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerResult

class JniBarcodeScanner(
    parameters: BarcodeScannerConfiguration = BarcodeScannerConfiguration.default()
) : SelfDisposable() {

    /**
     * The getter is also what ctor() reads, so the native instance starts from a copy of
     * parameters rather than the stored object itself.
     */
    var configuration: BarcodeScannerConfiguration
        get() = parameters.deepCopy()
        @Synchronized set(value) {
            // Copy first, so that later edits the caller makes to value change neither what was
            // sent to native code nor what the getter returns.
            parameters = value.deepCopy()
            runDisposing { nativePtr: Long ->
                setConfig(nativePtr, parameters)
            }
        }

    /**
     * Holds the state behind configuration and starts from the constructor argument; the property
     * above has no backing field of its own and only reads this field when it is accessed.
     */
    private var parameters = parameters

    override fun ctor(): Long {
        return ctor(configuration)
    }

    private external fun ctor(parameters: BarcodeScannerConfiguration): Long

    external override fun dtor(nativeImplPtr: Long)

    external fun setConfig(nativePtr: Long, config: BarcodeScannerConfiguration)

    external fun scanFromBitmap(
        coreInstancePtr: Long, bitmap: Bitmap, orientation: Int
    ) : BarcodeScannerResult

    external fun scanFromJpeg(
        coreInstancePtr: Long, jpeg: ByteArray, orientation: Int
    ) : BarcodeScannerResult

    internal external fun scan(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): BarcodeScannerResult

    internal external fun scanInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int,
    ): BarcodeScannerResult

    internal external fun scanFromRgba(
        coreInstancePtr: Long,
        img: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): BarcodeScannerResult

    @Synchronized
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult =
        runDisposing { coreInstancePtr: Long ->
            scan(
                coreInstancePtr,
                nv21 = nv21,
                width = width,
                height = height,
                orientation = orientation
            )
        }

    /**
     * Converts the Rect to an origin and a size, for example Rect(10, 20, 110, 70) becomes
     * areaLeft 10, areaTop 20, areaWidth 100, areaHeight 50.
     */
    @Synchronized
    fun scanInArea(
        nv21: ByteArray,
        areaRect: Rect,
        width: Int,
        height: Int,
        orientation: Int,
    ): BarcodeScannerResult =
        runDisposing { coreInstancePtr: Long ->
            scanInArea(
                coreInstancePtr,
                nv21 = nv21,
                width = width,
                height = height,
                areaLeft = areaRect.left,
                areaTop = areaRect.top,
                areaWidth = areaRect.width(),
                areaHeight = areaRect.height(),
                orientation = orientation
            )
        }

    @Synchronized
    fun scanFromRgba(
        img: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult = runDisposing { coreInstancePtr: Long ->
        scanFromRgba(
            coreInstancePtr,
            img = img,
            width = width,
            height = height,
            orientation = orientation
        )
    }

    @Synchronized
    fun scanFromBitmap(bitmap: Bitmap, orientation: Int): BarcodeScannerResult =
        runDisposing { coreInstancePtr: Long ->
            scanFromBitmap(coreInstancePtr, bitmap, orientation)
        }

    @Synchronized
    fun scanFromJpeg(jpeg: ByteArray, orientation: Int): BarcodeScannerResult =
        runDisposing { coreInstancePtr: Long ->
            scanFromJpeg(coreInstancePtr, jpeg, orientation)
        }

}
