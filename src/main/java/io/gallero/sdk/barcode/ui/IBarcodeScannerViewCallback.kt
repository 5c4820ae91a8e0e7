package io.gallero.sdk.barcode.ui

import events.CameraEventCallback
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.camera.CaptureInfo

/**
 * Callback for the [BarcodeScannerView] to notify about events.
 */
interface IBarcodeScannerViewCallback : CameraEventCallback {
    /**
     * Callback which is called when the camera is open.
     */
    override fun onCameraOpen()

    /**
     * Callback when a barcode is clicked on selection overlay.
     *
     * @param barcodeItem The clicked barcode
     */
    fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem)

    /**
     * Callback which is called when a picture is taken
     *
     * @param picture The taken picture
     * @param info The capture info
     */
    override fun onPictureTaken(picture: ByteArray, info: CaptureInfo)
}
