package io.gallero.sdk.barcode.ui

import camera.preview.CameraModule
import camera.preview.PreviewMode
import io.gallero.sdk.camera.ZoomRange
import orientation.CameraOrientationMode

/**
 * Configuration for the camera in the [BarcodeScannerView].
 */
interface IBarcodeScannerViewCameraConfiguration {
    /**
     * Delay after the focus is complete.
     */
    var delayAfterFocusCompleteMs: Long

    /**
     * Sets whether the minimum focus distance of the camera should be locked.
     * @param lock - True to lock camera
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * Set the camera preview mode, which can be FIT_IN or FILL_IN.
     *
     * Default value: [PreviewMode.FIT_IN]
     *
     * @param previewMode The camera preview mode.
     */
    fun setCameraPreviewMode(previewMode: PreviewMode)

    /**
     * Set camera orientation mode for take picture. Default for Android and iOS is [CameraOrientationMode.PORTRAIT].
     *
     * @param cameraOrientationMode - Desired orientation
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * For debug purpose only - force snapping with max quality.
     *
     * Default value: false
     * @param force - True to force
     */
    fun setForceMaxSnappingQuality(force: Boolean)

    /**
     * For debug purpose only - force snapping with max size.
     *
     * Default value: false
     *
     * @param force - True to force
     */
    fun setForceMaxSnappingSize(force: Boolean)

    /**
     * Physical zoom ratio, which is applied initially when camera is started.
     *
     * Default value: 1.0
     * The maximum zoom contstraints may vary between types of [CameraModule] used.
     * Please explore the [io.gallero.sdk.camera.CameraInfo] obtained from [BarcodeScannerView.cameraInfo]
     * to acquire the most fitting values.
     *
     * @param ratio - value of the zoom ratio
     */
    fun setPhysicalZoomRatio(ratio: Float)

    /**
     * Should focus on touch action be enabled on preview.
     *
     * Default value: false
     *
     * @param enabled - True to enable
     */
    fun setAutoFocusOnTouch(enabled: Boolean)

    /**
     * Shutter sound.
     *
     * Default value: true
     *
     * @param enabled - True to enable shutter sound
     */
    fun setShutterSound(enabled: Boolean)

    /**
     * Choose camera API module, which will be used to power up camera preview and picture capturing.
     *
     * It could be changed according to the hardware support of your particular Android device.
     *
     * Default value: [CameraModule.CAMERA2]
     *
     * @param cameraModule [CameraModule] to be used
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Define range of available zoom ratios.
     *
     * You can make use of [BarcodeScannerView.getCameraInfo] to obtain real zoom ratio range supported on particular hardware device.
     * Please also keep in mind, that real zoom ratio range can be different, depending on a camera module being used: camera-2 or camera-x.
     *
     * Values defined not within the supported range by the platform will be discarded,
     * so for example setting new min value should always go before setting the new max value
     * if new values are different of the default ranges:
     * - for camera-2, it's min: 0f, max: Infinity
     * - for camera-x, it's min: 1f, max: 32f
     *
     * Default values: camera-2: min: 0, max: Infinity, camera-x: min: 1f, max: 32
     *
     * @param range range of zoom ratio to be defined
     */
    fun setPhysicalZoomRange(range: ZoomRange)
}
