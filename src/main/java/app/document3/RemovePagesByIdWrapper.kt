package app.document3

import kotlinx.coroutines.withContext

/** Deletes the page [pageId] with its images from the session. */
class RemovePagesByIdWrapper(
    private val session: DraftScanningSession,
    private val pageId: String
) : suspend () -> Unit { override suspend fun invoke() {
    // Removal runs on the session's IO context.
    withContext(session.ioScope) {
        RemovePagesByIdJob(
            session = session,
            pageId = pageId
        )
    }
} }
