package io.gallero.sdk.barcode

import camera.preview.DetectionResult
import camera.preview.ValueHolder
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import app.camera3.CameraApi
import license.LicenseFailure
import license.Feature
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import util.BitmapUtils2

/**
 * A class that you can use to retrieve results from processing camera preview frames by a barcode scanner.
 *
 * To start using it, attach this handler to your camera view.
 *
 * Frame handlers receive every frame from the camera view.
 */
class BarcodeScannerFrameHandler
constructor(internal val barcodeScanner: BarcodeScanner) : FrameFilter() {

    /**
     * A result handler for frame handlers.
     *
     * @see [BarcodeScannerFrameHandler]
     */
    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    /**
     * A result handler for barcode scanner frame handlers.
     * @see [BarcodeScannerFrameHandler]
     */
    abstract class BarcodeScannerResultHandler : ResultHandler {

        /**
         * Handles the result from processing a frame by frame handlers.
         *
         * @param result          the result
         */
        abstract override fun handle(result: DetectionResult): Boolean
    }

    // Handlers are called in the order they were added. Adding the same handler twice keeps a
    // single entry.
    private val handlers = linkedSetOf<ResultHandler>()
    internal val sapManager: SapManager = BitmapUtils2.getSapManager()
    private val logger: Logger = LoggerProvider.logger
    // By default a frame with barcodes stops scanning for ten seconds (10 * 1000 ms).
    // setScanningInterval changes this.
    private val successFrameDebouncer = SuccessFrameDebouncer(DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS.toLong())
    private var barcodeFilter: IBarcodeFilter? = null

    // Frames, the debouncer and the filter are used by one caller at a time.
    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()

        // do debouncing
        if (successFrameDebouncer.shouldSkip()) {
            // A frame skipped during the scan pause reaches no handler and reports false.
            return false
        }

        // The license is checked before any scan. When the Barcode feature is not valid, handlers
        // get an ErrorResult carrying the license state instead of a scan result.
        if (!sapManager.validateFeature(Feature.Barcode)) {
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }
        // A null or empty scan comes back as null, so handlers can receive a SuccessResult holding
        // null.
        val result = applyFilter(launchFrameScanning(previewFrame))
        // Only barcodes that survive the filter start the pause. A filter that rejects every
        // barcode keeps scanning going.
        if (result != null && result.barcodes.isNotEmpty()) {
            successFrameDebouncer.activate()
        }
        return notifyHandlers(DetectionSuccess(result))
    }

    private fun launchFrameScanning(
        previewFrame: FrameData
    ): BarcodeScannerResult? {
        val finderRect = previewFrame.finderRect
        return if (finderRect != null) {
            barcodeScanner.scanFromNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                finderRect
            )
        } else {
            barcodeScanner.scanFromNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation
            )
        }
    }

    // Keeps the barcode order and the success flag. Without a filter, the scanner's result is
    // returned as it is.
    private fun applyFilter(barcodeResult: BarcodeScannerResult?): BarcodeScannerResult? {
        if (barcodeResult != null && barcodeResult.barcodes.isNotEmpty()) {
            var result = barcodeResult
            barcodeFilter?.let { nnBarcodeFilter ->
                val filteredBarcodes = arrayListOf<BarcodeItem>()
                for (barcode in barcodeResult.barcodes) {
                    if (nnBarcodeFilter.acceptsBarcode(barcode)) {
                        filteredBarcodes.add(barcode)
                    }
                }
                result = BarcodeScannerResult(filteredBarcodes, barcodeResult.success)
            }
            return result
        }
        return null
    }

    // Every handler is called even after one returns true, because handle sits left of ||. The
    // result is true if any handler returned true. A handler must not add or remove handlers from
    // inside handle, because the set is being iterated.
    private fun notifyHandlers(result: DetectionResult): Boolean =
        processResult { synchronized(handlers) { handlers.fold(false) { acc, it -> it.handle(result) || acc } } }

    /**
     * Adds a handler for the `ResultHandler` interface.
     *
     * Multiple handlers may be added.
     *
     * @param handler the new handler
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    /**
     * Removes the specified handler.
     *
     * @param handler the handler to remove
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    /**
     * Sets the [IBarcodeFilter] filter.
     */
    fun setBarcodeFilter(barcodeFilter: IBarcodeFilter?) {
        this.barcodeFilter = barcodeFilter
    }

    /**
     * Sets the minimal scanning interval; repeated scans within this interval will be ignored.
     */
    fun setScanningInterval(scanningIntervalInMs: Long) {
        // Clears any running pause, so the new interval applies from the next successful frame.
        successFrameDebouncer.interval = scanningIntervalInMs
        successFrameDebouncer.reset()
    }

    companion object {
        private const val DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS = 10 * 1000

        @JvmStatic
        fun attach(cameraView: CameraApi, barcodeScanner: BarcodeScanner): BarcodeScannerFrameHandler {
            // If the camera view already holds a handler of this class, that handler is reused and
            // barcodeScanner is not used.
            val frameHandler = (cameraView.getFrameProcessor(BarcodeScannerFrameHandler::class.java)
                ?: BarcodeScannerFrameHandler(barcodeScanner))
            cameraView.addFrameProcessor(frameHandler)
            return frameHandler
        }
    }
}
