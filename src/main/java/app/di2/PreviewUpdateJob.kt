package app.di2

import android.content.Context
import app.callbacks.PageSource
import app.navigation.PreviewRoute
import app.document3.AddPagesFromUrisJob
import app.ui.compose.ComposeSettings
import app.ui.state.SessionHolder
import io.gallero.demo.documentscanner.MainActivity

class PreviewUpdateJob(
    private val context: Context,
    private val sessionHolder: SessionHolder,
    private val settings: ComposeSettings,
    private val pageSource: PageSource,
    private val activity: MainActivity,
    private val showPreview: Boolean,
) : suspend (List<Any?>) -> Unit {

    override suspend fun invoke(documents: List<Any?>) {
        // With no documents there is nothing to add, so the session and navigation are left
        // untouched.
        if (documents.isEmpty()) return

        val session = activity.documentSession
        if (!session.isSessionActive()) {
            activity.documentSession.finishDocument()
        }
        // Navigates to the preview route only when the current mode is not already "preview", so
        // repeated calls don't push it again.
        if (sessionHolder.get()?.mode != "preview") {
            MainActivity.handleEffect(
                activity,
                PreviewRoute(null),
                pageSource,
                sessionHolder,
                settings,
                context,
            )
        }
        val sess = activity.documentSession
        sess.execute(AddPagesFromUrisJob(sess, documents, null))
        // Emits an empty list after the pages have been passed to the session.
        activity.coroutineScope.emit(emptyList())
    }
}
