/*
 * Deletes one page's files and database row, then stores and publishes the remaining pages under
 * the draft document's id.
 */
package app.document3

suspend fun RemovePagesByIdJob(
    session: DraftScanningSession,
    pageId: String
) {
    session.pageFileStorage.deletePage(pageId)
    session.pagesDb.run {
        deletePage(pageId = pageId)
        val remainingPages = session.pages.value.filterNot {
            it.pageId == pageId
        }
        applyPagesList(remainingPages, session.draftDocument?.documentId ?: "")
        session._pages.value = remainingPages
    }
}
