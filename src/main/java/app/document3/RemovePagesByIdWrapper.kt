package app.document3

import kotlinx.coroutines.withContext

suspend fun RemovePagesByIdWrapper(
    session: DraftScanningSession,
    pageId: String
) {
    // Removal runs on the session's IO context.
    withContext(session.ioScope) {
        RemovePagesByIdJob(
            session = session,
            pageId = pageId
        )
    }
}
