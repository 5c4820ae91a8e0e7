package io.gallero.sdk.barcode.ui

import camera.preview.CameraModule
import camera.preview.PreviewMode
import io.gallero.sdk.camera.ZoomRange
import orientation.CameraOrientationMode

/**
 * Configuration for the camera in the [BarcodeScanCountView].
 */
interface IBarcodeScanCountViewCameraConfiguration {
    /**
     * Delay after the focus is complete.
     */
    var delayAfterFocusCompleteMs: Long

    /**
     * Lock the minimum focus distance of the camera.
     * @param lock If true, the minimum focus distance is locked.
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * Set the camera preview mode, which can be FIT_IN or FILL_IN.
     *
     * @param previewMode The camera preview mode.
     */
    fun setCameraPreviewMode(previewMode: PreviewMode)

    /**
     * Set camera orientation mode for take picture. Default for Android and iOS is [CameraOrientationMode.PORTRAIT].
     *
     * @param cameraOrientationMode
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * For debug purpose only - force snapping with max quality.
     *
     * Default value: false
     */
    fun setForceMaxSnappingQuality(force: Boolean)

    /**
     * For debug purpose only - force snapping with max size.
     *
     * Default value: false
     */
    fun setForceMaxSnappingSize(force: Boolean)

    /**
     * Physical zoom ratio, which is applied initially when camera is started.
     *
     * You can make use of [BarcodeScanCountView.getCameraInfo] to get min/max supported values for zoom ratio (depend on camera API).
     *
     * Default value: 1.0
     */
    fun setPhysicalZoomRatio(ratio: Float)

    /**
     * Should focus on touch action be enabled on preview.
     *
     * Default value: false
     */
    fun setAutoFocusOnTouch(enabled: Boolean)

    /**
     * Shutter sound.
     *
     * Default value: true
     */
    fun setShutterSound(enabled: Boolean)

    /**
     * Choose camera API module, which will be used to power up camera preview and picture capturing.
     * It could be changed according to the hardware support of your particular Android device.
     *
     * @param cameraModule
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Allows to define range of available zoom ratios.
     *
     * You can make use of [BarcodeScanCountView.getCameraInfo] to obtain real zoom ratio range supported on particular hardware device.
     * Please also keep in mind, that real zoom ratio range can be different, depending on a camera module being used: camera-2 or camera-x.
     *
     * @param range [ZoomRange] which defines min and max zoom ratios constraint
     */
    fun setPhysicalZoomRange(range: ZoomRange)
}
