/*
 * Wires a CheckScanner into the camera preview as a frame filter. Each frame is license-checked,
 * then scanned inside the finder rectangle if one is set or over the whole frame otherwise, and
 * any result goes to the registered handlers. The handler set has its own lock, so handlers can be
 * added or removed while frames are processed.
 */
package io.gallero.sdk.check

import license.LicenseFailure
import license.Feature
import app.camera3.CameraApi
import camera.preview.DetectionResult
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import util.BitmapUtils2

class CheckScannerFrameHandler(
    private val checkScanner: CheckScanner,
) : FrameFilter() {

    private var returnFrameOnSuccess: Boolean = false

    private val handlers = mutableSetOf<ResultHandler>()
    private val sapManager: SapManager = BitmapUtils2.getSapManager()
    private val logger: Logger = LoggerProvider.logger

    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        if (!isEnabled) return false
        // On a failed license check, handlers receive a LicenseFailure and the frame still reports
        // false, whatever the handlers return.
        if (!sapManager.validateFeature(Feature.Check)) {
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }

        // With a finder rectangle, only that area is scanned; with none, the full frame is scanned
        // with the same returnFrameOnSuccess flag.
        val result = previewFrame.finderRect?.let {
            checkScanner.scanInArea(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, it, returnFrameOnSuccess)
        } ?: checkScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, returnFrameOnSuccess)

        // A null scan result skips the handlers and returns false.
        return result?.let { notifyHandlers(DetectionSuccess(it)) } ?: false
    }

    private fun notifyHandlers(result: DetectionResult): Boolean {
        return processResult {
            synchronized(handlers) {
                var handled = false
                handlers.forEach {
                    // handle is evaluated before the OR, so every handler sees the result; the
                    // total is true if any handler returned true.
                    handled = it.handle(result) || handled
                }
                handled
            }
        }
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    fun setReturnFrameOnSuccess(returnFrameOnSuccess: Boolean) {
        this.returnFrameOnSuccess = returnFrameOnSuccess
    }

    fun interface ResultHandler : DetectionResultHandler

    abstract class CheckScannerResultHandler : ResultHandler

    companion object {
        @JvmStatic
        fun attach(cameraView: CameraApi, checkScanner: CheckScanner): CheckScannerFrameHandler {
            // An existing processor of this class is reused, ignoring the given checkScanner;
            // either way it is then passed to addFrameProcessor.
            return (cameraView
                .getFrameProcessor(CheckScannerFrameHandler::class.java) as CheckScannerFrameHandler?
                ?: CheckScannerFrameHandler(checkScanner)).also {
                    cameraView.addFrameProcessor(it)
                }
        }
    }
}
