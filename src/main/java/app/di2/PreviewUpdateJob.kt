/*
 * Handles an incoming document list. For a non-empty list, it first finishes the draft session's
 * document if the session is not active. It then navigates to the preview route unless that route
 * is already showing. Next it runs a job that adds the items as URI pages while the session shows
 * loading. Finally it emits an empty list.
 */
package app.di2

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import app.navigation.PreviewRoute
import app.document3.AddPagesFromUrisJob
import app.ui.compose.CustomTabsLauncher
import sharing.SharingHelper
import io.gallero.demo.documentscanner.MainActivity

class PreviewUpdateJob(
    private val context: Context,
    private val sessionHolder: NavHostController,
    private val settings: SharingHelper,
    private val pageSource: CustomTabsLauncher,
    private val activity: MainActivity,
    private val showPreview: Boolean,
) : suspend (List<Any?>) -> Unit {

    override suspend fun invoke(documents: List<Any?>) {
        // An empty list returns before any session, navigation or emit happens.
        if (documents.isEmpty()) return

        val session = activity.draftScanningSession
        if (!session.isSessionActive()) {
            activity.draftScanningSession.finishDocument()
        }
        // The route is compared as a plain string, so a null current destination also leads to
        // navigation.
        if (sessionHolder.currentDestination?.route != "preview") {
            activity.handleEffect(
                PreviewRoute(null),
                pageSource,
                sessionHolder,
                settings,
                context,
            )
        }
        val sess = activity.draftScanningSession
        // Callers must pass Uri elements, because this cast checks none of them at this point.
        @Suppress("UNCHECKED_CAST")
        sess.runWhileLoading(AddPagesFromUrisJob(sess, documents as List<Uri>))
        // An empty list is emitted last, and if it reaches this job again, the early return at the
        // top skips it.
        activity.coroutineScope.emit(emptyList())
    }
}
