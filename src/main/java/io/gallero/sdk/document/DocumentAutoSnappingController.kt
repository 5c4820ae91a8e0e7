package io.gallero.sdk.document

import android.graphics.PointF
import android.view.View
import app.camera3.CameraApi
import app.detection.DetectionParam
import app.detection.DetectionPredicate
import camera.preview.DetectionSuccess
import camera.preview.PictureCallback

/**
 * Requests a snap when the frame handler reports a detection, provided snapping is enabled and the
 * predicate is resumed. Taking a picture ends auto-snapping.
 */
class DocumentAutoSnappingController private constructor(
    private val cameraView: CameraApi,
    private val documentScannerFrameHandler: DocumentScannerFrameHandler,
    private val needDetachFromView: Boolean = false,
) : DetectionPredicate(cameraView), PictureCallback {

    companion object {
        /**
         *  Attach given DocumentScanner, reusing the camera view's frame handler if it has one
         */
        @JvmStatic
        fun attach(cameraView: CameraApi, documentScanner: DocumentScanner): DocumentAutoSnappingController {
            // Reuses the view's existing handler if there is one, otherwise creates one. The cast
            // throws ClassCastException if the camera view is not a View.
            val frameHandler = (cameraView.getFrameProcessor(DocumentScannerFrameHandler::class.java) as DocumentScannerFrameHandler?
                ?:  DocumentScannerFrameHandler((cameraView as View).context, documentScanner))
            // The handler joins the view's processor list here; detach takes it out again because
            // this path sets needDetachFromView.
            cameraView.addFrameProcessor(frameHandler)
            return DocumentAutoSnappingController(cameraView, frameHandler, true)
        }
        /**
         *  Attach external frame handler
         */
        @JvmStatic
        fun attach(cameraView: CameraApi, frameHandler: DocumentScannerFrameHandler): DocumentAutoSnappingController {
            cameraView.addFrameProcessor(frameHandler)
            return DocumentAutoSnappingController(cameraView, frameHandler, true)
        }
    }

    val resultHandler = DocumentScannerFrameHandler.ResultHandler { result ->
        if (isEnabled && result is DetectionSuccess) {
            val frame = result.value as DocumentScannerFrameHandler.DetectedFrame
            if (isResumed.get()) {
                trySnap(DetectionParam(frame.detectionStatus, frame.polygon))
            }
        }
        false
    }

    constructor(cameraView: CameraApi, documentScannerFrameHandler: DocumentScannerFrameHandler) :
            this(cameraView, documentScannerFrameHandler, false)

    init {
        documentScannerFrameHandler.addResultHandler(resultHandler)
        cameraView.addFocusCallback(this)
    }

    override fun detach() {
        documentScannerFrameHandler.removeResultHandler(resultHandler)
        // Only controllers created by attach remove the frame processor and drop the focus
        // callback. With the public constructor, the caller keeps managing both.
        if (needDetachFromView) {
            cameraView.removeFrameProcessor(documentScannerFrameHandler)
            cameraView.removeFocusCallback(this)
        }
    }

    override fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    ) {
        // Runs for every picture, captured automatically or not.
        stateListener.onAutoSnappingFinished()
    }
}
