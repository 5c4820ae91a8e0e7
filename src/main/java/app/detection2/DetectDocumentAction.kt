/*
 * Renders the active page to a bitmap and runs document detection on it, both on the view model's
 * dispatcher. It then copies the detected lines into the line detector, keeping the loading flag
 * raised throughout.
 */
package app.detection2

import android.graphics.Bitmap
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.util.PolygonHelper
import kotlinx.coroutines.withContext

/**
 * Runs document detection on the active page and updates detection state.
 */
data class DetectDocumentAction(
    private val viewModel: ScanViewModel
) {
    suspend fun run() {
        viewModel.loadingState.value = true
        // This is null when no page has the current document id, and the polygon fallback below
        // depends on that.
        viewModel.documentIdState.value = viewModel.session.pages.value.find { page -> page.pageId == viewModel.documentId }
        viewModel.detectPage()
        val bitmap: Bitmap? = withContext(viewModel.dispatcher) { viewModel.renderBitmap() }
        viewModel.imageState.value = bitmap
        // With no bitmap, detection is skipped and the flag is cleared here, because the final
        // reset is never reached.
        if (bitmap == null) {
            viewModel.loadingState.value = false
            return
        }
        val result: DocumentDetectionResult? = withContext(viewModel.dispatcher) { viewModel.detectDocument(bitmap) }
        result?.let { value ->
            if (value.status != DocumentDetectionStatus.ERROR_NOTHING_DETECTED) {
                if (value.pointsNormalized.isNotEmpty()) {
                    // The page's stored polygon, or the full polygon when none is stored, is
                    // applied in free-form mode only when the detected points differ from it.
                    if (value.pointsNormalized != viewModel.documentIdState.value?.polygon) {
                        viewModel.lineDetector.apply(
                            polygon = viewModel.documentIdState.value?.polygon ?: PolygonHelper.fullPolygon,
                            polygonDetectionType = PolygonDetectionType.FREE_FORM
                        )
                    }
                }
                viewModel.lineDetector.verticalLines.value = value.verticalLinesNormalized
                viewModel.lineDetector.horizontalLines.value = value.horizontalLinesNormalized
            } else {
                viewModel.detectPage()
            }
        }
        viewModel.loadingState.value = false
    }
}
