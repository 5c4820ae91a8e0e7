/*
 * Runs document detection on each camera preview frame and passes the outcome to every registered
 * result handler. handleFrame checks the edge-detection license first and, if that check fails,
 * sends an error to the handlers instead of scanning. Otherwise it scans either the whole frame or
 * only the finder rectangle, turns the points into frame-relative coordinates, wraps them in a
 * DetectedFrame and hands it to notifyHandlers. The handler set is shared between the frame path
 * and the add, remove and clear calls, so all of them lock on that set. attach reuses the
 * processor already registered on a camera view, or builds a new one, before registering it.
 */
package io.gallero.sdk.document

import license.Feature
import app.camera3.CameraApi
import camera.preview.DetectionResult
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import annotations.LegacyApi
import errors.ErrorMessage
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.Collections
import util.BitmapUtils2

class DocumentScannerFrameHandler(context: Context, private val documentScanner: DocumentScanner) : FrameFilter() {

    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    abstract class DocumentScannerResultHandler : ResultHandler {
        abstract override fun handle(result: DetectionResult): Boolean
    }

    // Result of the document detection on a single preview frame.
    class DetectedFrame {
        @JvmField
        val detectionStatus: DocumentDetectionStatus
        @JvmField
        val frameOrientation: Int
        @JvmField
        val polygon: List<PointF>
        @JvmField
        val frameWidth: Int
        @JvmField
        val frameHeight: Int
        @JvmField
        val detectionScores: DocumentDetectionScores?
        @JvmField
        val finderRect: Rect?

        @LegacyApi
        constructor(
            detectionStatus: DocumentDetectionStatus,
            polygon: List<PointF>,
            frameOrientation: Int,
            frameWidth: Int,
            frameHeight: Int,
        ) {
            this.detectionStatus = detectionStatus
            this.frameOrientation = frameOrientation
            this.frameWidth = frameWidth
            this.frameHeight = frameHeight
            // Collections.unmodifiableList returns a read-only view, so changes the caller later
            // makes to the list it passed in still show through this field.
            this.polygon = Collections.unmodifiableList(polygon)
            // The legacy constructor has no scores or finder area, so both fields stay null.
            this.detectionScores = null
            this.finderRect = null
        }

        constructor(
            detectionStatus: DocumentDetectionStatus,
            polygon: List<PointF>,
            frameOrientation: Int,
            frameWidth: Int,
            frameHeight: Int,
            detectionScores: DocumentDetectionScores?,
            finderRect: Rect?,
        ) {
            this.detectionStatus = detectionStatus
            this.frameOrientation = frameOrientation
            this.frameWidth = frameWidth
            this.frameHeight = frameHeight
            // Same read-only view as in the legacy constructor; readers cannot change the polygon
            // through this field.
            this.polygon = Collections.unmodifiableList(polygon)
            this.detectionScores = detectionScores
            this.finderRect = finderRect
        }
    }

    /**
     * Being a set, adding the same handler twice registers it once, and it is called once per
     * result.
     */
    private val handlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager: SapManager = BitmapUtils2.getSapManager()
    private val logger: Logger = LoggerProvider.logger

    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        // The license is checked on every frame; on failure the handlers get a ValueHolder
        // carrying the error message and the frame counts as not handled.
        if (!sapManager.validateFeature(Feature.EdgeDetection)) {
            val errorMessage = ErrorMessage(sapManager.buildLicenseState().message)
            notifyHandlers(ValueHolder(errorMessage))
            return false
        }

        val finderRect = previewFrame.finderRect
        val detectionResult = if (finderRect != null) {
            documentScanner.scanInArea(
                previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, finderRect
            )
        } else {
            documentScanner.scan(
                previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
            )
        }

        // A null scan result is reported as nothing detected rather than as a failure.
        val detectionStatus = detectionResult?.status ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED

        // With a finder rectangle the scanner returns points relative to that area, so they are
        // remapped to the full frame; without one the points are used as returned, and with no
        // points the polygon is empty.
        val polygon = if (finderRect != null) {
            detectionResult?.pointsNormalized?.let {
                mapPolygonToPointsArray(it, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, RectF(finderRect))
            } ?: listOf()
        } else {
            detectionResult?.pointsNormalized ?: listOf()
        }

        val detectedFrame = DetectedFrame(
            detectionStatus, polygon, previewFrame.frameOrientation, previewFrame.width, previewFrame.height, detectionResult?.detectionScores, finderRect
        )

        return notifyHandlers(DetectionSuccess(detectedFrame))
    }

    /**
     * Every handler is called because `or` does not short-circuit, and the result is true if any
     * handler returned true; the loop's value is passed through processResult.
     */
    fun notifyHandlers(result: DetectionResult): Boolean {
        return processResult {
            var processed = false
            synchronized(handlers) {
                for (handler in handlers) {
                    processed = processed or handler.handle(result)
                }
            }
            processed
        }
    }

    /**
     * Turns points that are fractions of the finder rectangle into fractions of the whole frame:
     * scale by the rectangle size, shift by its top-left corner, then divide by the frame size.
     */
    private fun mapPolygonToPointsArray(polygon: List<PointF>, frameWidth: Int, frameHeight: Int, orientation: Int, finderRect: RectF): List<PointF> {
        val sizeX: Int
        val sizeY: Int
        // Swap the frame dimensions for frames rotated by 90 or 270 degrees
        if (orientation % 180 == 0) {
            sizeX = frameWidth
            sizeY = frameHeight
        } else {
            // Example: orientation 90 with a 1920x1080 frame gives sizeX 1080 and sizeY 1920; with
            // a finder left of 100 and width 200, a point x of 0.5 maps to (100 + 100) / 1080 ≈
            // 0.185.
            sizeX = frameHeight
            sizeY = frameWidth
        }
        val finderRectWidth = finderRect.width()
        val finderRectHeight = finderRect.height()
        val finderRectStartX = finderRect.left
        val finderRectStartY = finderRect.top
        return polygon.map { point: PointF ->
            PointF(
                (point.x * finderRectWidth + finderRectStartX) / sizeX,
                (point.y * finderRectHeight + finderRectStartY) / sizeY
            )
        }
    }

    /**
     * Rotates a copy of the rectangle by the frame orientation around (px, py), by default the
     * centre of a unit square, and returns the rectangle that bounds the result. A null input
     * gives null, and the input itself is not changed.
     */
    private fun rotateRect(frameOrientation: Int, rect: RectF?, px: Float = 0.5F, py: Float = 0.5F): RectF? {
        val rotatedRect = rect?.let {
            val rotatedRect = RectF(it)
            val matrix = Matrix()
            matrix.setRotate(frameOrientation.toFloat(), px, py)
            matrix.mapRect(rotatedRect)
            rotatedRect
        }
        return rotatedRect
    }

    /**
     * Changes to the set lock the same object that notifyHandlers holds while iterating, so they
     * never run during another thread's loop.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun clearResultHandlers() {
        synchronized(handlers) { handlers.clear() }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: CameraApi, detector: DocumentScanner): DocumentScannerFrameHandler {
            // An existing processor of this class on the camera view is reused, and the detector
            // given here is then ignored.
            var cameraViewFrameHandler = cameraView.getFrameProcessor(DocumentScannerFrameHandler::class.java) as DocumentScannerFrameHandler?
            if (cameraViewFrameHandler == null) {
                // The camera view must also be an Android View, because its context is taken from
                // it.
                cameraViewFrameHandler = DocumentScannerFrameHandler((cameraView as View).context, detector)
            }
            cameraView.addFrameProcessor(cameraViewFrameHandler)
            return cameraViewFrameHandler
        }
    }

}
