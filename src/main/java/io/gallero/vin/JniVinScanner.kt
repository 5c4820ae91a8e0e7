/*
 * Wraps a native VIN scanner whose handle comes from the SelfDisposable base through the
 * no-argument ctor(). scan reaches native code only through runDisposing, which supplies that
 * handle.
 */
package io.gallero.vin

import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.vin.VinScannerConfiguration
import io.gallero.sdk.vin.VinScannerResult

class JniVinScanner constructor(configuration: VinScannerConfiguration) : SelfDisposable() {

    @JvmField
    val configuration = configuration.clone()

    external fun jniScan(nativeImplPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScannerResult?
    external fun ctor(configuration: VinScannerConfiguration): Long

    override external fun dtor(nativeImplPtr: Long)

    override fun ctor(): Long {
        return ctor(this.configuration)
    }

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null): VinScannerResult? {
        return this.runDisposing { nativeImplPtr -> jniScan(nativeImplPtr, nv21, width, height, orientation, finderRect) }
    }
}
