package io.gallero.sdk.barcode.ui

import androidx.lifecycle.LifecycleOwner

/**
 * Barcode Scan Count View Controller which is used to set camera and ui properties, and control the preview.
 */
interface IBarcodeScanCountViewController {
    /**
     * Set lifecycle owner to view to start/stop preview, perform scanning.
     * @param lifecycleOwner parent Activity of view.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner)

    /**
     * Use flash to scan once. Workflow: flash on -> scan -> flash off. Applies only once, after the camera permission is granted.
     *
     * This is an initial state for the flash, which loses it's state in
     * several cases - for example, after camera permission gets granted.
     * Frequent usage of this method or disabling the flash may cause UI to lag.
     *
     *  Changing this will not have any effect while SDK is scanning.
     *
     * Default value: false
     *
     * @param enabled Sets state of flash.
     */
    fun useFlash(enabled: Boolean)

    /**
     * Start rendering the camera preview. Barcode Scanning in Focus If Lifecycle State is at least [Lifecycle.State.STARTED]
     */
    fun startPreview()

    /**
     * Stop preview, stop camera.
     */
    fun stopPreview()

    /**
     * Stop preview, stop camera, then start it again.
     */
    fun restartPreview()

    /**
     * Use auto-focus to focus before snapping for taking a photo.
     */
    fun continuousFocus()

    /**
     * Start taking a picture. But before start a focus on the object
     * and after that the picture acquirement for UI.
     *
     * Just invokes [BaseCameraView.autoSnap]
     */
    fun takePicture(reset: Boolean)

    /**
     * Sets mode of the [BarcodeScanCountView]
     *
     * @param mode - capture mode of view
     */
    fun setCaptureMode(mode: CaptureMode)

    /**
     * Switch the scan mode of [BarcodeScanCountView] from [CaptureMode.SCANNING] to [CaptureMode.COUNTING].
     */
    fun scanAndCount()

    /**
     * Remove barcodes from list of counted items and put the view into a state to continue scanning.
     */
    fun continueScanning()

    /**
     * Remove barcodes from the list of scanned items for the result list
     */
    fun clearCountedBarcodes()
}
