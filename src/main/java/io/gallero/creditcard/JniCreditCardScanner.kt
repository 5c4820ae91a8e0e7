/*
 * Wraps a native credit-card scanner whose instance follows SelfDisposable's timed lifecycle. The
 * NV21 scan methods switch the configuration to LIVE mode. The BGR, Bitmap and JPEG methods switch
 * it to SINGLE_SHOT. Each then runs its native call through runDisposing. A mode change assigns
 * configuration, whose setter stores a copy and pushes it to native code with setConfig, creating
 * the native instance first if it had been disposed.
 */
package io.gallero.creditcard

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.creditcard.CreditCardScannerConfiguration
import io.gallero.sdk.creditcard.CreditCardScanningMode
import io.gallero.sdk.creditcard.CreditCardScanningResult

class JniCreditCardScanner(config: CreditCardScannerConfiguration = CreditCardScannerConfiguration.`default`()) : SelfDisposable() {
    /**
     * The getter returns a clone, so changes to the returned object never reach native code; only
     * assigning the property does.
     */
    var configuration: CreditCardScannerConfiguration = config
        get() = field.clone()
        set(value) {
            field = value.clone()
            // If no native instance exists, runDisposing first builds one from the field already
            // stored, and setConfig then applies the same value again.
            runDisposing { setConfig(it, field) }
        }

    override fun ctor(): Long {
        // Reads the current configuration, so an instance rebuilt after disposal keeps the last
        // mode that was set.
        return ctor(configuration)
    }

    external override fun dtor(nativeImplPtr: Long)

    @Synchronized
    fun clearResult() {
        runDisposing { clearResult(it) }
    }

    @Synchronized
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult {
        setLiveMode()
        return runDisposing { scan(it, nv21, width, height, orientation) }
    }

    @Synchronized
    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                   areaRect: Rect): CreditCardScanningResult {
        setLiveMode()
        // The Rect is sent as left, top, width and height; for example, Rect(10, 20, 110, 80)
        // sends 10, 20, 100, 60.
        return runDisposing { scanInArea(it, nv21, width, height, orientation,
                areaRect.left, areaRect.top, areaRect.width(), areaRect.height()) }
    }

    @Synchronized
    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { scanFromBgr(it, bgr, width, height, orientation) }
    }

    @Synchronized
    fun scanFromBitmap(image: Bitmap, orientation: Int): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { scanFromBitmap(it, image, orientation) }
    }

    @Synchronized
    fun scanFromJpeg(jpgImage: ByteArray, orientation: Int): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { scanFromJpeg(it, jpgImage, orientation) }
    }

    fun setLiveMode() {
        updateScanningMode(CreditCardScanningMode.LIVE)
    }

    fun setSingleShotMode() {
        updateScanningMode(CreditCardScanningMode.SINGLE_SHOT)
    }

    fun updateScanningMode(requestedMode: CreditCardScanningMode) {
        // Skips the setter when the mode already matches, which avoids a native setConfig call on
        // every live frame.
        if (configuration.scanningMode != requestedMode) {
            configuration = configuration.copy(scanningMode = requestedMode)
        }
    }

    /**
     * Private overload called by ctor(); the no-argument ctor() above is SelfDisposable's creation
     * hook.
     */
    private external fun ctor(config: CreditCardScannerConfiguration): Long

    @Suppress("UNCHECKED_CAST")
    internal external fun clearResult(coreInstancePtr: Long)

    @Suppress("UNCHECKED_CAST")
    internal external fun scan(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int,
                               orientation: Int): CreditCardScanningResult

    @Suppress("UNCHECKED_CAST")
    external fun scanInArea(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int,
                            orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int,
                            areaHeight: Int): CreditCardScanningResult

    @Suppress("UNCHECKED_CAST")
    internal external fun scanFromBgr(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int,
                                      orientation: Int): CreditCardScanningResult

    @Suppress("UNCHECKED_CAST")
    external fun scanFromBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int): CreditCardScanningResult

    @Suppress("UNCHECKED_CAST")
    external fun scanFromJpeg(coreInstancePtr: Long, bgr: ByteArray, orientation: Int): CreditCardScanningResult

    internal external fun setConfig(nativePtr: Long, config: CreditCardScannerConfiguration)
}
