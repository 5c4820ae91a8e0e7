package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeItem

/**
 * Callback for the [BarcodeScanCountView] to notify about events.
 */
interface IBarcodeScanCountViewCallback {

    /**
     * Callback which is called when the camera is open.
     */
    fun onCameraOpen() {}

    /**
     * Callback with scanned barcodes when the scanning is finished.
     *
     * @param barcodes List of scanned barcodes
     */
    fun onScanAndCountFinished(barcodes: List<BarcodeItem>) {}

    /**
     * Callback when the Barcode detection is started.
     */
    fun onScanAndCountStarted() {}

    /**
     * Callback when license check fails.
     */
    fun onLicenseError() {}
}
