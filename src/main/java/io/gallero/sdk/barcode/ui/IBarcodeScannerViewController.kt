package io.gallero.sdk.barcode.ui

import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.barcode.IBarcodeFilter

/**
 * Barcode Scanner View Controller
 */
interface IBarcodeScannerViewController {

    /**
     * Indicate whether auto-snapping is enabled.
     * If enabled, it automatically takes a picture as soon as barcodes are detected on the image.
     *
     * Default value: true
     */
    var autoSnappingEnabled: Boolean

    /**
     *  Sets sensitivity of automatic snapping feature.
     *
     * It is a relation between how many objects on the image were found and how large they are,
     * yet to be 'triggered' for taking a snap automatically.
     *
     * Should be a value between 0.0 and 1.0
     *
     * Default value: 0.8 as for more accurate result.
     *
     * @param sensitivity A number from 0 to 1.
     *
     * Lower values make it more sensitive, so snap will be triggered not only for richly detailed images,
     * but also for images with poorer details recognized, for example when it is far away from the barcode.
     *
     * Higher values make it less sensitive and more accurate.
     * This could be used to exclude snapping for images with poorer details recognized.
     * For example, in this case that could help to avoid taking let it be blurred images.
     */
    fun setAutoSnappingSensitivity(sensitivity: Float)

    /**
     * Sets interval of barcode scanning. More commonly does mean time interval between frame processing for barcodes.
     *
     * Intervals below 500 ms are not recommended, so default value is 500.
     *
     * @param interval Interval as long
     */
    var barcodeScanningInterval: Long

    /**
     *  Switches on/off the processing of barcode scanning
     */
    var isFrameProcessingEnabled: Boolean

    /**
     * Restricts the barcode types to be filtered in the frame.
     * A type is filtered out in barcode scanning, if some or all of its properties
     * match with the ones of the given filter instance.
     *
     * If null - there will be no filtering, and all possible types of barcodes will be scanned.
     *
     * @param filter A match type to be filtered out
     */
    fun setBarcodeFilter(filter: IBarcodeFilter?)

    /**
     * Releases the camera, which currently is being rendered and powered by the view.
     *
     * Other resources like [IBarcodeScannerViewCameraConfiguration] should be freed manually/separately.
     *
     * Will have no effect if camera isn't exists or isn't open, or view is detached from window.
     */
    fun closeCamera()

    /**
     * Start rendering the camera preview.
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
     * If performed continuously, the snapping coundn't occure, because of the constantly performed focusing.
     */
    fun continuousFocus()

    /**
     *  Start taking a picture.
     *
     *  Does perform additional auto-focus, then
     *  invokes [BaseCameraView.autoSnap]
     *
     *  @param shouldPerformAutoFocus - Instructs weather auto-focus should be performed before snapping
     */
    fun takePicture(shouldPerformAutoFocus: Boolean)

    /**
     * Use flash to scan once. Workflow: flash on -> scan -> flash off.
     * Applies only once, after the camera permission is granted.
     * This is an initial state for the flash, which loses it's state in several cases -
     * for example, after camera permission gets granted.
     *
     * Frequent usage of this method or disabling the flash may cause UI to lag.
     *
     * Changing this will not have any effect while SDK is scanning.
     *
     * Default value: false
     *
     * @param enabled Sets whether flash should be used
     */
    fun useFlash(enabled: Boolean)

    /**
     * Set lifecycle owner to view to start/stop preview, perform scanning.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner)

    /**
     * Invoke when view is paused to stop scanning.
     */
    fun onPause()

    /**
     * Invoke when view is resumed to start scanning.
     */
    fun onResume()
}
