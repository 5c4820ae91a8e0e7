package app.document.export

/**
 * Deletes the document [documentId]: its page files, then its rows and its pages' rows. The name
 * the landing screen's jobs use for [PageLoader.loadPage], which does this on the loader's
 * dispatcher.
 */
suspend fun PageLoader.delete(documentId: String) {
    loadPage(documentId)
}
