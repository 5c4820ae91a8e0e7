package app.detection2

/**
 * Applies the current rotation and polygon to the selected page, then finishes the screen.
 */
data class RotateImageAction(
    private val viewModel: ScanViewModel
) {
    suspend fun run() {
        // Either flag set means a replace is already running, so return without finishing.
        if (viewModel.loadingState.value || viewModel.isLoading) return
        if (viewModel.hasPages()) {
            viewModel.isLoading = true
            viewModel.loadingState.value = true
            val session = viewModel.session
            val index = session.pages.value.indexOfFirst { page -> page.pageId == viewModel.documentId }
            val polygon = viewModel.lineDetector.polygon.value
            // Keeps the angle under 360; for example 450 becomes 90, and -90 stays -90.
            val angle = viewModel.lineDetector.rotation.intValue % 360
            session.replacePage(index, angle, polygon)
            viewModel.loadingState.value = false
        }
        // Finishes even when there are no pages.
        viewModel.finish()
    }
}
