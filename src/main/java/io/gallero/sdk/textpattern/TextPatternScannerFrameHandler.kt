/*
 * Runs each camera preview frame through a TextPatternScanner and forwards the outcomes to
 * registered result handlers. attach builds a handler and registers it with a camera as a frame
 * processor. After that, handleFrame is called for each frame: it first checks the license for
 * text line recognition, then scans, and wraps any result in DetectionSuccess. The handler set is
 * guarded by its own lock, so handlers can be added or removed while frames are being processed.
 */
package io.gallero.sdk.textpattern

import app.camera3.CameraApi

import camera.preview.DetectionResult
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder

import license.LicenseFailure

import license.Feature

import io.gallero.sap.SapManager

import util.BitmapUtils2

class TextPatternScannerFrameHandler(
    private val textPatternScanner: TextPatternScanner
) : FrameFilter() {

    /**
     * Interface for callbacks to be invoked when a Text Pattern Scanner Result become available
     */
    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    /**
     * Base class for handlers of text pattern scanner results.
     */
    abstract class TextPatternScannerResultHandler : ResultHandler {
        abstract override fun handle(result: DetectionResult): Boolean
    }

    companion object {
        /**
         * Convenience function that attaches itself to an existing [cameraView]
         * and configures itself to analyze incoming frames with the given [textPatternScanner]
         */
        @JvmStatic fun attach(cameraView: CameraApi, textPatternScanner: TextPatternScanner): TextPatternScannerFrameHandler {
            val handler = TextPatternScannerFrameHandler(textPatternScanner)
            cameraView.addFrameProcessor(handler)
            return handler
        }
    }

    /**
     * Being a set, adding the same handler twice registers it only once. Every access synchronizes
     * on the set itself.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    private fun notifyHandlers(detectionResult: DetectionResult): Boolean {
        return processResult {
            var result = false
            synchronized(resultHandlers) {
                for (resultHandler in resultHandlers) {
                    // Uses a non-short-circuit or, so every handler still runs after one returns
                    // true. The lambda yields true if any handler returned true.
                    result = result or resultHandler.handle(detectionResult)
                }
            }
            return@processResult result
        }
    }

    private val sapManager: SapManager = BitmapUtils2.getSapManager()

    /**
     * When the license check fails, the handlers get a LicenseFailure and the frame returns false.
     * When the scan yields null, no handler is notified and true is returned.
     */
    @Synchronized override fun handleFrame(previewFrame: FrameData): Boolean {
        if(!sapManager.validateFeature(Feature.TextLineRecognition)) {
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }
        val result = textPatternScanner.scan(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            previewFrame.finderRect
        )
        return result?.let { notifyHandlers(DetectionSuccess(it)) } ?: true
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }
}
