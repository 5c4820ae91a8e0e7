package viewsupport

import camera.preview.DetectionResult
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.PolygonView

/**
 * A PolygonView's frame-result handler ([kind] 0): hands each document detection result to the
 * view, which moves its polygon to the detected one. It never consumes the result.
 */
class SnapRunnable(private val view: PolygonView, private val kind: Int) : DocumentScannerFrameHandler.ResultHandler {

    override fun handle(result: DetectionResult): Boolean {
        PolygonView.handleDetectionResult(view, result)
        return false
    }
}
