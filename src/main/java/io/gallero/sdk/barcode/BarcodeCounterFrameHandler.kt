package io.gallero.sdk.barcode

import app.camera3.CameraApi
import camera.preview.DetectionResult
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder
import io.gallero.sdk.util.log.LoggerProvider
import license.Feature
import license.LicenseFailure
import util.BitmapUtils2

/**
 * Frame handler of the scan-and-count view: scans one preview frame each time
 * [performSingleShotScan] is called and passes the result to the view's overlay handler and to the
 * result handlers.
 */
class BarcodeCounterFrameHandler(internal val barcodeScanner: BarcodeScanner) : FrameFilter() {

    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    private val handlers = linkedSetOf<ResultHandler>()
    private var viewHandler: ResultHandler? = null
    private val sapManager = BitmapUtils2.getSapManager()
    private val logger = LoggerProvider.logger

    /** Scans the next frame only: the handler switches itself off again after it. */
    fun performSingleShotScan() {
        isEnabled = true
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        isEnabled = false
        if (!sapManager.validateFeature(Feature.Barcode)) {
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }
        val result = previewFrame.finderRect?.let {
            barcodeScanner.scanFromNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, it)
        } ?: barcodeScanner.scanFromNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        return notifyHandlers(DetectionSuccess(result))
    }

    /** The overlay's handler: it gets every result before the other handlers. */
    fun setViewHandler(handler: ResultHandler?) {
        viewHandler = handler
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    // The handler is already switched off here, so results are delivered without processResult.
    private fun notifyHandlers(result: DetectionResult): Boolean {
        viewHandler?.handle(result)
        return synchronized(handlers) { handlers.fold(false) { acc, it -> it.handle(result) || acc } }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: CameraApi, barcodeScanner: BarcodeScanner): BarcodeCounterFrameHandler {
            val frameHandler = cameraView.getFrameProcessor(BarcodeCounterFrameHandler::class.java)
                ?: BarcodeCounterFrameHandler(barcodeScanner)
            cameraView.addFrameProcessor(frameHandler)
            return frameHandler
        }
    }
}
