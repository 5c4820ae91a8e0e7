/*
 * Makes documentId current and loads its pages into the session at once. It then reloads them on
 * each emission of the document's flow, until another document is selected.
 */
package app.document3

import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

suspend fun ScanningSessionBase.selectDocument(documentId: String) = runWhileLoading {

    this.documentId = documentId

    val flow = (documentsRepository as DocumentRepositoryImpl).getDocumentById(documentId)

    // takeWhile is checked only on an emission, so the collector ends at the first emission after
    // documentId has changed.
    flow.takeWhile { this@selectDocument.documentId == documentId }.onEach {
        val pages1 = (pagesRepository as PageRepositoryImpl).getPagesForDocument(documentId)
        _pages.value = pages1
    }.flowOn(scope).launchIn(this@selectDocument)

    withContext(scope) {

        val pages1 = (pagesRepository as PageRepositoryImpl).getPagesForDocument(documentId)
        _pages.value = pages1
    }

}
