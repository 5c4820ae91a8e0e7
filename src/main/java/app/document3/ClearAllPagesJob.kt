/*
 * Deletes each session page's stored files by id, then resets the session.
 */
package app.document3

suspend fun ClearAllPagesJob(
    session: DraftScanningSession
) {
    session.pages.value.map {
        it.pageId
    }.forEach { pageId ->
        session.pageFileStorage.deletePage(pageId)
    }
    session.resetSession()
}
