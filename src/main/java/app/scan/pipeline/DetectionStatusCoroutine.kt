package app.scan.pipeline

import camera.preview.DetectionResult
import camera.preview.DetectionSuccess

/**
 * The caller must pass a DetectionSuccess; any other result fails the cast and throws.
 */
internal suspend fun DocumentScanViewModel.detectionStatus(result: DetectionResult) {
    val status = (result as DetectionSuccess).frame.detectionStatus
    pageRefresh.emit(status)
}
