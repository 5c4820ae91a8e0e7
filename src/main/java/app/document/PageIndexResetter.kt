/*
 * Scrolls the pager to the index held in resetFlow, then writes -1 to reload; a negative value in
 * resetFlow means there is no pending request.
 */
package app.document

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Scrolls the pager to the requested page, then clears the request.
 */
class PageIndexResetter(
    private val resetFlow: State<Int>,
    private val pageImageProcessor: PagerState,
    private val reload: MutableStateFlow<Int>,

    ) {
    suspend fun scrollToRequestedPage() {
        if (resetFlow.value < 0) return
        val result = resetFlow.value
        pageImageProcessor.animateScrollToPage(result)
        // The value -1 is written only after the scroll animation ends.
        reload.value = -1
    }

}
