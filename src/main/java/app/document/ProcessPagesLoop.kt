/*
 * Applies page processing options either to the page at scrollIndex or, when the flag is true, to
 * every page, issuing one PageUpdateWrapper per index in order. It returns at once if loadingState
 * is already set, and raises loadingFlag around the work.
 */
package app.document

import app.document3.PageUpdateWrapper
import app.ocr3.PageProcessingOptions

internal suspend fun processPagesLoop(
    viewModel: DocumentViewModel,
    request: Pair<PageProcessingOptions, Boolean>,
) {
    val options = request.first
    val applyToAll = request.second
    if (viewModel.loadingState.value) return
    viewModel.loadingFlag.value = true

    if (!applyToAll) {
        val index = viewModel.scrollIndex.value
        viewModel.session.runWhileLoading(PageUpdateWrapper(viewModel.session, index, options))
    } else {
        viewModel.pageListState.value.forEachIndexed { index, _ ->
            viewModel.session.runWhileLoading(PageUpdateWrapper(viewModel.session, index, options))
        }
    }

    viewModel.loadingFlag.value = false
}
