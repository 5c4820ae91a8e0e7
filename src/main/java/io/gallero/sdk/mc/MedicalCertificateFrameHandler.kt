package io.gallero.sdk.mc

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import annotations.LegacyApi
import app.camera3.CameraApi
import util.BitmapUtils2
import license.Feature
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import license.LicenseFailure
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.DetectionResultHandler
import camera.preview.ValueHolder

/**
 * This class can be used to detect the position and contents of a medical certificate (Krankmeldung) in a series of frames retrieved from a camera.
 */
class MedicalCertificateFrameHandler : FrameFilter {

    /**
     * Base class for handling [DetectionResult]s produced by [MedicalCertificateFrameHandler]
     */
    abstract class MedicalCertificateResultHandler : ResultHandler {
        override abstract fun handle(detectionResult: DetectionResult): Boolean
    }

    /**
     * Attach an instance of this class to a [CameraApi].
     * No more than one [MedicalCertificateFrameHandler] instance can exist per give [CameraApi].
     *
     * @param cameraView a [CameraApi] to attach this instance to
     * @param medicalCertificateScanner a [MedicalCertificateScanner]
     */
    companion object {
        @JvmStatic
        fun attach(
            cameraView: CameraApi,
            medicalCertificateScanner: MedicalCertificateScanner
        ): MedicalCertificateFrameHandler {
            // An instance already registered on the camera for this class is reused with its own
            // scanner, and the scanner passed in is then ignored.
            val medicalCertificateFrameHandler =
                cameraView.getFrameProcessor(MedicalCertificateFrameHandler::class.java)
                        ?: MedicalCertificateFrameHandler(medicalCertificateScanner)

            cameraView.addFrameProcessor(medicalCertificateFrameHandler)

            return medicalCertificateFrameHandler
        }
    }

    @LegacyApi
    constructor(context: Context, medicalCertificateScanner: MedicalCertificateScanner) : this(medicalCertificateScanner)

    constructor(medicalCertificateScanner: MedicalCertificateScanner) {
        this.medicalCertificateScanner = medicalCertificateScanner
    }

    private val medicalCertificateScanner: MedicalCertificateScanner
    /**
     * Handlers are called in the order they were added, and adding the same handler twice has no
     * effect.
     */
    private val handlers = LinkedHashSet<ResultHandler>()
    private val sapManager: SapManager = BitmapUtils2.getSapManager()

    /**
     * Scanning Input Parameters for [MedicalCertificateScanner]
     */
    var recognizeParameters = MedicalCertificateScanningParameters.default()

    private val logger: Logger = LoggerProvider.logger

    /**
     * visibleRect holds fractions of the frame. For example, a 1920x1080 frame at orientation 90
     * rotates to 1080 wide by 1920 high, so the fractions 0.1, 0.2, 0.9, 0.8 give Rect(108, 384,
     * 972, 1536). Returns null when the frame has no visible rect.
     */
    private fun getRectOfInterest(frame: FrameData): Rect? {
        val roiRect = frame.visibleRect ?: return null

        val viewfinder = RectF(roiRect)
        val frameRect = RectF(
            0f,
            0f,
            frame.width.toFloat(),
            frame.height.toFloat()
        )

        val mat = Matrix()
        mat.setRotate(frame.frameOrientation.toFloat(), 0.5f, 0.5f)
        mat.mapRect(viewfinder)

        mat.setRotate(
            frame.frameOrientation.toFloat(),
            frameRect.width() / 2f,
            frameRect.height() / 2f
        )
        mat.mapRect(frameRect)

        // The fractions are scaled by the rotated size, so the result is in upright-frame
        // coordinates.
        return Rect(
            (frameRect.width() * roiRect.left).toInt(),
            (frameRect.height() * roiRect.top).toInt(),
            (frameRect.width() * roiRect.right).toInt(),
            (frameRect.height() * roiRect.bottom).toInt()
        )
    }

    /**
     * The non-short-circuit "or" calls every handler even after one returns true, and the result
     * is true if any handler returned true. A handler must not add or remove handlers from inside
     * handle, because iterating the set while it changes throws ConcurrentModificationException.
     */
    private fun notifyHandlers(r: DetectionResult): Boolean {
        return processResult {
            var result = false
            synchronized(handlers) {
                for (handler in handlers) {
                    result = result or handler.handle(r)
                }
            }
            result
        }
    }

    override fun handleFrame(frame: FrameData): Boolean {
        logger.logMethod()

        // Only one frame is scanned at a time on this instance.
        synchronized(this) {
            val result: MedicalCertificateScanningResult?

            if (sapManager.validateFeature(Feature.MedicalCertRecognition)) {
                val rectOfInterest = getRectOfInterest(frame)
                result = medicalCertificateScanner.scanInArea(
                    frame.frame,
                    frame.width,
                    frame.height,
                    frame.frameOrientation,
                    recognizeParameters,
                    rectOfInterest ?: Rect()
                )

                // A null scan result notifies no handler, and the frame reports false.
                if (result != null) {
                    return notifyHandlers(DetectionSuccess(result))
                }
            } else {
                // Without the license feature, handlers get a LicenseError on every frame. The
                // frame still returns false whatever the handlers answer.
                val errorResult =
                    ValueHolder(LicenseFailure(sapManager.buildLicenseState().status))
                notifyHandlers(errorResult)
                return false
            }
        }
        return false
    }

    /**
     * Base interface for handling detection results produced by [MedicalCertificateFrameHandler].
     */
    fun interface ResultHandler : DetectionResultHandler {
        override abstract fun handle(detectionResult: DetectionResult): Boolean
    }

    /**
     * Add handler for the medical certificate detection results.
     * @param handler a [ResultHandler]
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    /**
     * Remove handler for the medical certificate detection results.
     * @param handler a [ResultHandler]
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }
}
