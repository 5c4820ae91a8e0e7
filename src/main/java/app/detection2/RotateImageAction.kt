package app.detection2

import app.document3.ReprocessPageWrapper
import io.gallero.demo.documentscanner.ui.screen.cropping.CroppingViewModel

/**
 * Applies the current rotation and polygon to the selected page, then finishes the screen.
 */
data class RotateImageAction(
    private val viewModel: CroppingViewModel
) {
    suspend fun run() {
        // Either flag set means a replace is already running or the screen is being left, so
        // return without finishing.
        if (viewModel.isLoading.value || viewModel.discardConfirmed) return
        if (viewModel.hasPages()) {
            viewModel.discardConfirmed = true
            viewModel.isLoading.value = true
            val session = viewModel.documentSession
            val index = session.pages.value.indexOfFirst { page -> page.pageId == viewModel.pageId }
            val polygon = viewModel.overlay.polygon.value
            // Keeps the angle under 360; for example 450 becomes 90, and -90 stays -90.
            val angle = viewModel.overlay.rotation.intValue % 360
            session.runWhileLoading(ReprocessPageWrapper(session, index, angle, polygon))
            viewModel.isLoading.value = false
        }
        // Finishes even when there are no pages.
        viewModel.navigateBack()
    }
}
