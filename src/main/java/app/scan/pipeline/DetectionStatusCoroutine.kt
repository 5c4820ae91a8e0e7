/*
 * Pulls the detection status out of a frame handler result and emits it on pageRefresh;
 * DetectionStatusCoroutine wraps that call as a suspend function of a scope it ignores.
 */
package app.scan.pipeline

import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import io.gallero.sdk.document.DocumentScannerFrameHandler
import kotlinx.coroutines.CoroutineScope

internal suspend fun DocumentScanViewModel.detectionStatus(result: DetectionResult) {
    // Requires a DetectionSuccess whose value is a DetectedFrame; any other result throws
    // ClassCastException before anything is emitted.
    val status = ((result as DetectionSuccess).value as DocumentScannerFrameHandler.DetectedFrame).detectionStatus
    pageRefresh.emit(status)
}

/**
 * The job a frame handler result starts: hands the frame's detection status on.
 */
internal class DetectionStatusCoroutine(
    private val viewModel: DocumentScanViewModel,
    private val result: DetectionResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.detectionStatus(result)
}
