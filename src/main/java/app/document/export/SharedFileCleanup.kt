/*
 * Deletes the stored image of each page of the document identified by store, then that document's
 * page records; a missing document throws at !!.
 */
package app.document.export

import kotlinx.coroutines.CoroutineScope

class SharedFileCleanup(
    private val labelProvider: PageLoader,
    private val store: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val document = labelProvider.documentsRepository.getDocumentWithPages(store)!!
        for (page in document.pages) {
            labelProvider.pageFileStorage.deletePage(page.pageId)
        }
        labelProvider.documentsRepository.deletePagesForDocuments(listOf(store))
    }
}
