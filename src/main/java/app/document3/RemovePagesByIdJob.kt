package app.document3

suspend fun RemovePagesByIdJob(
    session: DraftScanningSession,
    pageId: String
) {
    // The page files are deleted before the repository and flow are updated.
    session.pageFileStorage.deletePage(pageId)
    session.pagesRepository2.run {
        RemovePagesById(pageId = pageId)
        val remainingPages = session.pagesFlow.value.filterNot {
            it.pageId == pageId
        }
        // Remaining pages are saved again with consecutive indices, closing the gap.
        remainingPages.forEach { page ->
            SavePage(page = page, index = remainingPages.indexOf(page))
        }
        session.pagesFlow.value = remainingPages
    }
}
