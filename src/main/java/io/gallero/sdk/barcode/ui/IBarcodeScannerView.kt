package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import settings.CameraUiSettings

/**
 * Contract for a barcode scanner view. Its controllers and camera configuration are exposed as
 * properties, separate from setup.
 */
interface IBarcodeScannerView {

    /**
     * Barcode Scanner view controller.
     */
    val viewController: IBarcodeScannerViewController

    val cameraConfiguration: IBarcodeScannerViewCameraConfiguration

    /**
     * Returns a [IBarcodeScannerFinderViewController] instance
     *
     * @return instance of root view of type [IBarcodeScannerFinderViewController]
     */
    val finderViewController: IBarcodeScannerFinderViewController

    /**
     * Returns a [IBarcodeScannerSelectionOverlayController] instance
     *
     * @return instance of root view of type [IBarcodeScannerSelectionOverlayController]
     */
    val selectionOverlayController: IBarcodeScannerSelectionOverlayController

    /**
     * Applies the given camera settings to the view.
     */
    fun initCamera(cameraSettings: CameraUiSettings)

    /**
     * Connects the scanner, its frame result handler and the view callback.
     */
    fun initScanningBehavior(
        barcodeScanner: BarcodeScanner,
        resultHandler: BarcodeScannerFrameHandler.ResultHandler,
        callback: IBarcodeScannerViewCallback
    )

    /**
     * Returns true if CameraX is used in this instance of View.
     */
    fun usesCameraX(): Boolean

}
