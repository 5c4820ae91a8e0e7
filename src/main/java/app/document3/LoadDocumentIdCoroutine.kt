/*
 * Calls the page loader with the current documentId while the loading flag is set.
 */
package app.document3

suspend fun ScanningSessionBase.loadDocumentId() = runWhileLoading {
    documentStorage.loadPage(documentId)
}
