/*
 * Receives camera preview frames and first checks the credit card recognition licence feature. It
 * then scans either the whole frame or only the finder rectangle, converts the result's normalized
 * quad into whole-frame coordinates, and passes the result to every registered result handler.
 * attach reuses a processor of this class already known to the camera view, or creates one, and
 * then registers it. handleFrame is synchronized on the instance, while the handler set is locked
 * on its own, so handlers can be added or removed from other threads while frames arrive. A
 * licence failure also reaches the handlers, wrapped in a ValueHolder, and that frame returns
 * false.
 */
package io.gallero.sdk.creditcard

import android.graphics.PointF
import android.graphics.RectF

import app.camera3.CameraApi

import util.BitmapUtils2

import license.Feature

import io.gallero.sap.SapManager
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import license.LicenseFailure

import camera.preview.DetectionResultHandler
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder

class CreditCardScannerFrameHandler(
    private val creditCardScanner: CreditCardScanner
) : FrameFilter() {

    fun interface ResultHandler : DetectionResultHandler

    abstract class CreditCardScannerResultHandler : ResultHandler {
        abstract override fun handle(result: DetectionResult): Boolean
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: CameraApi, creditCardScanner: CreditCardScanner): CreditCardScannerFrameHandler {
            val handler = cameraView.getFrameProcessor(CreditCardScannerFrameHandler::class.java)
                    ?: CreditCardScannerFrameHandler(creditCardScanner)
            cameraView.addFrameProcessor(handler)
            return handler
        }
    }

    /**
     * A set, so a handler added twice is stored and called once; every access locks on the set
     * itself.
     */
    private val handlers = mutableSetOf<ResultHandler>()
    private val sapManager: SapManager = BitmapUtils2.getSapManager()
    private val logger: Logger = LoggerProvider.logger

    /**
     * handle(detection) is evaluated before `or accum`, so every handler sees the detection even
     * after one returns true; the fold yields true if any handler returned true, and false for an
     * empty set.
     */
    private fun notifyHandlers(detection: DetectionResult) =
        processResult {
            synchronized(handlers) {
                handlers.fold(false) { accum, handler ->
                    handler.handle(detection) or accum
                }
            }
        }

    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        if (!sapManager.validateFeature(Feature.CreditCardRecognition)) {
            // License validation failed
            notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
            return false
        }
        val rect = previewFrame.finderRect
        System.currentTimeMillis()
        // Without a finder rect the whole frame is scanned and the quad is rotated by the negative
        // frame orientation; with one, only that area is scanned and its rect-relative points are
        // mapped to the frame. A missing quad becomes an empty list in both branches.
        val detection: CreditCardScanningResult? =
            if (rect == null) {
                creditCardScanner.scan(
                    nv21 = previewFrame.frame,
                    width = previewFrame.width,
                    height = previewFrame.height,
                    orientation = previewFrame.frameOrientation
                )?.let {
                    it.copy(quadNormalized = it.quadNormalized?.let {
                        PolygonHelper.rotatePolygon(it, -previewFrame.frameOrientation.toFloat())
                    } ?: emptyList())
                }
            } else {
                creditCardScanner.scanInArea(
                    nv21 = previewFrame.frame,
                    width = previewFrame.width,
                    height = previewFrame.height,
                    orientation = previewFrame.frameOrientation,
                    areaRect = rect
                )
                    ?.let {
                        it.copy(
                            quadNormalized = it.quadNormalized?.let {
                                mapPolygonToPointsArray(
                                    polygon = it,
                                    frameWidth = previewFrame.width,
                                    frameHeight = previewFrame.height,
                                    orientation = previewFrame.frameOrientation,
                                    finderRect = RectF(rect)
                                )
                            } ?: emptyList()
                        )
                    }

            }

        // When the scanner returns null, no handler is called and the frame reports false.
        return detection?.let { result -> notifyHandlers(DetectionSuccess(result)) } ?: false
    }

    // Maps polygon points normalized to the finder rect into coordinates normalized to the whole frame.
    private fun mapPolygonToPointsArray(
        polygon: List<PointF>,
        frameWidth: Int,
        frameHeight: Int,
        orientation: Int,
        finderRect: RectF
    ): List<PointF> {
        // Orientations 0 and 180 keep the frame's width and height, while 90 and 270 swap them.
        // Example: a 1920x1080 frame at 90 gives realWidth 1080 and realHeight 1920. With finder
        // left 140, top 660, width 800 and height 600, point (0.5, 0.5) maps to ((400+140)/1080,
        // (300+660)/1920) = (0.5, 0.5).
        val portrait = orientation % 180 == 0
        val realWidth = if (portrait) frameWidth else frameHeight
        val realHeight = if (portrait) frameHeight else frameWidth

        val finderWidth = finderRect.width()
        val finderHeight = finderRect.height()
        val offsetX = finderRect.left
        val offsetY = finderRect.top

        return polygon.map { p ->
            PointF((p.x * finderWidth + offsetX)/realWidth, (p.y * finderHeight + offsetY)/realHeight)
        }
    }

    /**
     * Locks on the same set that notifyHandlers iterates, so a change never interleaves with a
     * notification pass.
     */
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
}
