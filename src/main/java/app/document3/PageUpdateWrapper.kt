package app.document3

import app.ocr3.PageProcessingOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The filter job: reprocesses the page at [pageIndex] with [options]. */
class PageUpdateWrapper(
    private val session: DraftScanningSession,
    private val pageIndex: Int,
    private val options: PageProcessingOptions
) : suspend () -> Unit { override suspend fun invoke() {
    // The page replacement runs on the session's IO context; ReplacePageCoroutine is the block.
    withContext(session.ioScope,
        ReplacePageCoroutine(
            session,
            pageIndex,
            options,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
} }
