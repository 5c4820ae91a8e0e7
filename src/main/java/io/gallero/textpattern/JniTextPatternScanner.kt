/*
 * Wraps a native text pattern scanner whose handle is managed by the SelfDisposable base, with
 * ctor supplying it from nativeCtor. Each public call reaches native code only through
 * runDisposing, which hands the handle to the lambda. The configuration field holds the
 * Kotlin-side settings that configureNative passes to native code.
 */
package io.gallero.textpattern

import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.textpattern.TextPatternScannerConfiguration
import io.gallero.sdk.textpattern.TextPatternScannerResult

class JniTextPatternScanner : SelfDisposable() {

    @JvmField
    var configuration: TextPatternScannerConfiguration = TextPatternScannerConfiguration()

    external fun jniScan(
            scannerPtr: Long,
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int,
            finderRect: Rect?
    ): TextPatternScannerResult?

    external fun jniSetConfiguration(scannerPtr: Long, config: TextPatternScannerConfiguration)
    external fun jniCleanRecognitionQueue(scannerPtr: Long)
    private external fun nativeCtor(): Long

    override external fun dtor(nativeImplPtr: Long)

    override fun ctor(): Long = nativeCtor()

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, areaRect: Rect? = null): TextPatternScannerResult? = this.runDisposing { nativeImplPtr -> jniScan(nativeImplPtr, nv21, width, height, orientation, areaRect) }

    fun setConfiguration(config: TextPatternScannerConfiguration) {
        // The field keeps the config.deepCopy() result rather than config, while the native call
        // below receives config itself.
        this.configuration = config.deepCopy()
        runDisposing { nativeImplPtr -> jniSetConfiguration(nativeImplPtr, config) }
    }

    fun cleanRecognitionQueue() = runDisposing { nativeImplPtr -> jniCleanRecognitionQueue(nativeImplPtr) }

    override fun configureNative(nativeImplPtr: Long) = jniSetConfiguration(nativeImplPtr, configuration)
}
