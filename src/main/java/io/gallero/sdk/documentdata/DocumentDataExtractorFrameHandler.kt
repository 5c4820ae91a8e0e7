/*
 * Connects a DocumentDataExtractor to a camera view as a frame filter. Each frame is first checked
 * against the license for every accepted document type in the extractor's common configuration.
 * The finder rectangle, if present, is then made square and passed with the NV21 frame to
 * extractFromNv21. Successful results and license failures are broadcast to the registered result
 * handlers. handleFrame runs under the instance lock, and the handler set is guarded separately by
 * its own lock, so handlers can be added or removed while frames are processed.
 */
package io.gallero.sdk.documentdata

import android.graphics.Rect
import app.camera3.CameraApi
import license.Feature
import io.gallero.sap.SapManager
import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.util.log.LoggerProvider
import license.LicenseFailure
import util.BitmapUtils2
import camera.preview.DetectionResult
import camera.preview.DetectionResultHandler
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder

/**
 * Frame processor for DocumentData extraction.
 *
 * This frame processor is used for connecting DocumentDataExtractor
 * to the gallero camera view [CameraApi].
 */
class DocumentDataExtractorFrameHandler(
        private val documentDataExtractor: DocumentDataExtractor,
        private val documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE
) : FrameFilter() {

    abstract class DocumentDataExtractorResultHandler : ResultHandler {
        abstract override fun handle(result: DetectionResult): Boolean
    }

    fun interface ResultHandler : DetectionResultHandler {
        override fun handle(result: DetectionResult): Boolean
    }

    /**
     * A set, so registering the same handler twice keeps one entry; every access below
     * synchronizes on this set.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()
    private val sapManager: SapManager = BitmapUtils2.getSapManager()
    private val logger = LoggerProvider.logger

    companion object {
        /**
         * Attach the frame processor.
         *
         * @param cameraView the camera view control
         * @param documentDataExtractionMode specifies if the text is meant to be recognized in recognition or capture mode;
         * @param documentDataExtractor the [DocumentDataExtractor] object
         * @return the frame handler
         */
        @JvmStatic
        fun attach(cameraView: CameraApi, documentDataExtractor: DocumentDataExtractor, documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE): DocumentDataExtractorFrameHandler {

            // If the camera view already holds a processor of this class, that instance is reused
            // and the extractor and mode passed here are not applied to it; it is then added to
            // the view either way.
            val frameHandler = cameraView.getFrameProcessor(DocumentDataExtractorFrameHandler::class.java) as DocumentDataExtractorFrameHandler?
                    ?: DocumentDataExtractorFrameHandler(documentDataExtractor, documentDataExtractionMode)
            cameraView.addFrameProcessor(frameHandler)
            return frameHandler
        }
    }

    /**
     * Returns origRect itself when it is already square. Otherwise it builds a square around
     * origRect's center whose half edge is half the larger side, capped at the smaller crop
     * dimension, and shifts it back inside the frame. Example: crop 640x480 and origRect
     * (0,0,200,100) give edge 100 and center (100,50), so (0,-50,200,150), which is shifted down
     * by 50 to (0,0,200,200). Integer division can make the side one pixel shorter than an odd
     * larger side.
     */
    private fun calculateSquareRect(cropWidth: Int, cropHeight: Int, changeOrientation: Boolean, origRect: Rect): Rect {
        if (origRect.width() == origRect.height()) return origRect

        // Half of the largest side, limited by the smaller frame side, is the half edge of the square
        val edge = Math.max(origRect.height(), origRect.width())
                .run { if (this > Math.min(cropWidth, cropHeight)) Math.min(cropWidth, cropHeight) else this } / 2
        // Rebuild rectangle
        val centerX = origRect.centerX()
        val centerY = origRect.centerY()
        var left = centerX - edge
        var top = centerY - edge
        var right = centerX + edge
        var bottom = centerY + edge

        // Check for positions to see if we have moved outside of frame bounds either below 0 or over frame bounds
        val w: Int = if (changeOrientation) cropHeight else cropWidth
        val h: Int = if (changeOrientation) cropWidth else cropHeight
        // A positive delta pushes the square right when it overflows the left edge, and a negative
        // delta pulls it left when it overflows the right edge; the y delta works the same way.
        val xDelta = (if (left < 0) Math.abs(left) else 0).plus(
                if (right > w) -(right - w) else 0
        )
        val yDelta = (if (top < 0) Math.abs(top) else 0).plus(
                if (bottom > h) -(bottom - h) else 0
        )
        if (left < 0 || top < 0 || right > w || bottom > h) {
            left += xDelta
            right += xDelta
            top += yDelta
            bottom += yDelta
        }
        return Rect(left, top, right, bottom)
    }

    /**
     * Frames are handled one at a time per instance.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameData): Boolean {
        logger.logMethod()
        // Uses the first common configuration from a copy of the current configuration; with none,
        // the license checks are skipped entirely.
        val configuration = documentDataExtractor.copyCurrentConfiguration().configurations.map {
            when (it) {
                is DocumentDataExtractorCommonConfiguration -> it
                else -> null
            }
        }.mapNotNull { it }.firstOrNull()
        configuration?.let {
            val acceptedDocumentTypes: List<String> = it.acceptedDocumentTypes
            // The return statements inside this lambda exit handleFrame itself, so the first
            // unmapped or unlicensed type stops the frame. An unknown type name returns false
            // without notifying any handler.
            acceptedDocumentTypes.forEach { documentType ->
                val feature = when (documentType) {
                    RootDocumentType.DeIdCardFront.type.name, RootDocumentType.DeIdCardBack.type.name, RootDocumentType.DePassport.type.name -> {
                        Feature.IdCardScanning
                    }
                    RootDocumentType.DeDriverLicenseFront.type.name, RootDocumentType.DeDriverLicenseBack.type.name -> {
                        Feature.FeatureDriverLicenseRecognition
                    }
                    RootDocumentType.DeResidencePermitFront.type.name, RootDocumentType.DeResidencePermitBack.type.name -> {
                        Feature.IdCardScanning
                    }
                    RootDocumentType.EuropeanHealthInsuranceCard.type.name, RootDocumentType.DeHealthInsuranceCardFront.type.name -> {
                        Feature.EHICRecognition
                    }
                    RootDocumentType.MRZ.type.name -> {
                        Feature.MRZRecognition
                    }
                    else -> return false
                }
                // A failed license check reports the current license status to the handlers as a
                // LicenseFailure wrapped in a ValueHolder.
                if (!sapManager.validateFeature(feature)) {
                    notifyHandlers(ValueHolder(LicenseFailure(sapManager.buildLicenseState().status)))
                    return false
                }
            }
        }
        // Without a finder rect, cropRect is null and no area is passed to the extractor.
        val cropRect = previewFrame.finderRect?.let { rect ->
            val changeOrientation = listOf(90, 270).contains(previewFrame.frameOrientation)
            calculateSquareRect(
                    cropWidth = previewFrame.width,
                    cropHeight = previewFrame.height,
                    changeOrientation = changeOrientation,
                    rect
            )
        }
        // A null extraction result makes the frame return true; otherwise it returns whatever
        // notifyHandlers yields.
        return documentDataExtractor.extractFromNv21(
                nv21 = previewFrame.frame,
                width = previewFrame.width,
                height = previewFrame.height,
                orientation = previewFrame.frameOrientation,
                documentDataExtractionMode = documentDataExtractionMode,
                areaRect = cropRect
        ).let { result ->
            if (result != null) {
                // handle result
                notifyHandlers(DetectionSuccess(result))
            } else true
        }
    }

    /**
     * The fold calls every handler, because handle runs before the non-short-circuit or, and is
     * true if any handler returned true; an empty set gives false.
     */
    private fun notifyHandlers(result: DetectionResult): Boolean = processResult {
        synchronized(resultHandlers) {
            resultHandlers.fold(false) { stop, handler ->
                handler.handle(result) or stop
            }
        }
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
