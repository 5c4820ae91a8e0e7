package app.document3

import app.ocr3.PageProcessingOptions
import kotlinx.coroutines.withContext

suspend fun PageUpdateWrapper(
    session: DraftScanningSession,
    pageIndex: Int,
    options: PageProcessingOptions
) {
    // The page replacement runs on the session's IO context.
    withContext(session.ioScope) {
        ReplacePageCoroutine(
            session = session,
            pageIndex = pageIndex,
            pageProcessingOptions = options
        )
    }
}
