/*
 * Runs a RotatePageLauncher on the page at scrollIndex with -1; it is skipped while loadingState
 * is set, and loadingFlag is raised around the call.
 */
package app.document

import app.document3.RotatePageLauncher

internal suspend fun runPageProcessing(viewModel: DocumentViewModel) {
    if (viewModel.loadingState.value) return
    viewModel.loadingFlag.value = true
    val index = viewModel.scrollIndex.value
    viewModel.session.runWhileLoading(
        RotatePageLauncher(viewModel.session, index, -1)
    )
    viewModel.loadingFlag.value = false
}
