package app.demo

import app.ocr3.Document2
import app.ocr3.Page2
import app.pages2.PageFileLocator
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

/**
 * Copies a document: each page's image files go under a new page id, and the copy is saved as a
 * new document of today under the same name made unique with " (n)".
 */
class CopyDocumentAction(
    private val owner: DocumentsViewModel,
    private val documentId: String,
) {
    suspend fun execute() {
        val repository = owner.documentsRepository
        withContext(owner.imageImporter.dispatcher) {
            val document = repository.getDocumentWithPages(documentId) ?: return@withContext
            val directory = (owner.pageFileStorage.storage as PageFileLocator).directory
            val pages = document.pages.map { page ->
                val pageId = UUID.randomUUID().toString()
                directory.resolve(page.pageId).copyRecursively(directory.resolve(pageId))
                Page2(pageId, page.polygon, page.filter, page.rotation, page.qualityStatus)
            }
            val name = repository.getUniqueName(document.documentName)
            repository.saveDocument(Document2(UUID.randomUUID().toString(), Date(), name, pages))
        }
    }
}
