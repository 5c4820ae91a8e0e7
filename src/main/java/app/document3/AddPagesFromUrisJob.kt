package app.document3

import android.net.Uri
import kotlinx.coroutines.withContext

/**
 * Adds a page for each image behind the given URIs to the active session
 */
class AddPagesFromUrisJob(
    private val session: DraftScanningSession,
    private val imageUris: List<Uri>,
) : suspend () -> Unit { override suspend fun invoke() {
    // Fails before any URI is opened if there is no active session.
    if (!session.isSessionActive()) {
        throw IllegalStateException("init new document session by calling `initDraftScanningSession` before adding any pages")
    } else {
        // Decoding and storing run on the session's IO context.
        withContext(session.ioScope) {
            ImageUriLoadingJob(
                session = session,
                imageUris = imageUris
            )
        }
    }
} }
