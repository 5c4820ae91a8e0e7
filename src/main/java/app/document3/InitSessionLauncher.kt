package app.document3

import app.ocr3.Document2
import app.ocr3.Page2
import io.gallero.sdk.util.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts a new draft with no pages, named after the current date and time. Its pages are stored
 * under the empty document id (the one appendPage inserts with) until finalizeDocument saves it.
 */
class InitSessionLauncher(
    private val session: DraftScanningSession,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val now = Date()
        val pattern = "${DateFormat.DATE.defaultPattern} ${DateFormat.TIME.defaultPattern}"
        val name = SimpleDateFormat(pattern, Locale.getDefault()).format(now)
        session._pages.value = emptyList<Page2>()
        session.draftDocument = Document2("", now, name, emptyList<Page2>())
        session._documentName.value = name
    }
}
