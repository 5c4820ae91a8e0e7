package app.document3

import app.ocr3.Document2

/**
 * Gives the session and its draft document (if there is one) the title [title].
 */
class UpdateTitleLauncher(
    private val session: DraftScanningSession,
    private val title: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        session._documentName.value = title
        // Mask 8 keeps the draft's pages and takes the new name.
        session.draftDocument = session.draftDocument?.let { Document2.copy(it, title, null, 8) }
    }
}
