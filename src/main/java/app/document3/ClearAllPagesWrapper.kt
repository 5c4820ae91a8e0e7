package app.document3

import kotlinx.coroutines.withContext

/** Deletes every page of the session with its images and resets the session. */
class ClearAllPagesWrapper(
    private val session: DraftScanningSession,
) : suspend () -> Unit { override suspend fun invoke() {
    // Clearing runs on the session's IO context.
    withContext(session.ioScope) {
        ClearAllPagesJob(session)
    }
} }
