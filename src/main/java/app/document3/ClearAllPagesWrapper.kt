package app.document3

import kotlinx.coroutines.withContext

suspend fun ClearAllPagesWrapper(
    session: DraftScanningSession,
) {
    // Clearing runs on the session's IO context.
    withContext(session.ioScope) {
        ClearAllPagesJob(session)
    }
}
