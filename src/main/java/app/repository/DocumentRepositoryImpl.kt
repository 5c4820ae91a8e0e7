/*
 * Stores and reads documents through a DAO and hands page storage to a PageRepository. Saving
 * inserts the document row first and then each of its pages in list order. Deleting removes pages
 * through both the DAO and the page repository. Renaming trims the new name and makes it unique
 * against a name search. Reads turn entities into Document2 with an empty page list, except
 * getDocumentWithPages, which attaches the stored pages.
 */
package app.repository

import app.data.dao.DocumentDao
import entity.Document2 as DocumentEntity
import entity.toDocumentModel
import app.ocr3.Document2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DocumentRepositoryImpl(
    @JvmField val documentsDao: DocumentDao,
    private val pageRepository: PageRepository,
    @JvmField val dispatcher : CoroutineDispatcher
) : DocumentsRepository {

    override suspend fun saveDocument(document: Document2) {
        val docEntity = DocumentEntity(
            document.documentId,
            document.documentName,
            document.creationDate,
        )
        documentsDao.insert(docEntity)
        document.pages.forEach { page ->
            pageRepository.savePage(page, document)
        }
    }

    override suspend fun renameDocument(documentId: String, newName: String) {
        val currentDoc = getDocumentById(documentId).first()
        val sanitized = newName.trim()
        // Returns without writing when the document is missing, the trimmed name is blank, or it
        // equals the current name; for example, "  Notes " on a document already named "Notes"
        // changes nothing.
        if (currentDoc == null || sanitized.isEmpty() || currentDoc.documentName == sanitized) return
        val uniqueName = getUniqueName(sanitized)
        documentsDao.renameDocument(documentId, uniqueName)
    }

    override suspend fun deletePagesForDocuments(documentIds: List<String>) {
        documentsDao.deletePagesForDocuments(documentIds)
        documentIds.forEach { docId ->
            pageRepository.deletePagesForDocument(docId)
        }
    }

    // Appends " (n)" with increasing n until the name no longer matches an existing document.
    override suspend fun getUniqueName(name: String): String {
        // Uniqueness is checked only against the names this search returns, so how the DAO matches
        // names decides which names count as taken.
        val documents = searchDocumentsByName(name)
        if (documents.isEmpty()) return name

        var suffix = 0
        while (true) {
            // If "Scan" and "Scan (1)" are both taken, suffix 0 and then 1 fail, and the method
            // returns "Scan (2)".
            val currentName = if (suffix == 0) name else "$name ($suffix)"
            val isTaken = documents.any { it.documentName == currentName }
            if (!isTaken) {
                return currentName
            }
            suffix++
        }
    }

    override fun getDocumentById(documentId: String): Flow<Document2?> {
        // Emits null when no row matches; pages are always left empty here.
        return documentsDao.getDocumentById(documentId).map { it?.toDocumentModel(emptyList()) }
    }

    override suspend fun searchDocumentsByName(name: String?): List<Document2> {
        return documentsDao.searchDocumentsByName(name).map { it.toDocumentModel(emptyList()) }
    }

    override suspend fun getDocumentWithPages(documentId: String): Document2? {
        val entry = documentsDao.getDocumentWithPages(documentId)
        // Only the first map entry is used: an empty map yields null, and a missing page list
        // becomes empty.
        val doc = entry.entries.firstOrNull()?.key ?: return null
        val pages = entry.entries.firstOrNull()?.value ?: emptyList()
        return doc.toDocumentModel(pages)
    }
}
