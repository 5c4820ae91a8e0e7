/*
 * Runs an MrzScanner on each camera preview frame and passes the outcome to registered
 * ResultHandlers. handleFrame checks the MRZ license feature, then scans the finder area if one is
 * set and falls back to the whole frame. It forwards any result through notifyHandlers, which
 * iterates the handler set under the same lock that addResultHandler and removeResultHandler take.
 */
package io.gallero.sdk.mrz

import android.content.Context

import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.DetectionResultHandler
import camera.preview.ValueHolder

import app.camera3.CameraApi

import license.LicenseFailure

import license.Feature

import io.gallero.sdk.util.log.LoggerProvider

import util.BitmapUtils2

import annotations.LegacyApi

/**
 * Scans camera preview frames for MRZ and passes the results to the registered handlers.
 */
class MrzScannerFrameHandler(private val mrzScanner: MrzScanner) : FrameFilter() {

    /**
     * Locked separately from the instance lock that handleFrame holds.
     */
    private val handlers = mutableSetOf<ResultHandler>()
    private val sapManager = BitmapUtils2.getSapManager()
    private val logger = LoggerProvider.logger

    @LegacyApi
    constructor(context: Context, mrzScanner: MrzScanner) : this(mrzScanner)

    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    abstract class MrzScannerResultHandler : ResultHandler {
        abstract override fun handle(result: DetectionResult): Boolean
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        // Without the license feature no scan is attempted. Handlers receive the license status
        // wrapped as a LicenseFailure, and false is returned.
        if (!sapManager.validateFeature(Feature.MRZRecognition)) {
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }

        var result: MrzScannerResult? = null
        previewFrame.finderRect?.let {
            result = mrzScanner.scanInArea(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, it)
        }

        // Also reached when the finder-area scan found nothing, so a missed area scan is followed
        // by a second, full-frame scan.
        if (result == null) {
            result = mrzScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        }

        return if (result != null) {
            notifyHandlers(DetectionSuccess(result!!))
        } else true
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized (handlers) { handlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized (handlers) { handlers.remove(handler) }
    }

    private fun notifyHandlers(result: DetectionResult): Boolean {
        return processResult {
            var stopProcessing = false
            synchronized (handlers) {
                for (it in handlers) {
                    // Non-short-circuit or: every handler is called even after one has asked to
                    // stop.
                    stopProcessing = stopProcessing or it.handle(result)
                }
            }
            stopProcessing
        }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: CameraApi, mrzScanner: MrzScanner): MrzScannerFrameHandler {
            // An existing handler is reused, and in that case the passed mrzScanner is ignored.
            // addFrameProcessor is called either way.
            var handler: MrzScannerFrameHandler? = cameraView.getFrameProcessor(MrzScannerFrameHandler::class.java) as MrzScannerFrameHandler?
            if (handler == null) {
                handler = MrzScannerFrameHandler(mrzScanner)
            }
            cameraView.addFrameProcessor(handler)
            return handler
        }
    }
}
