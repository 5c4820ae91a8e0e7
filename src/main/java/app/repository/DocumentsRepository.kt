/*
 * Declares the document store as suspend functions. The one exception is getDocumentById, which
 * returns a Flow of a nullable Document2, so callers collect it and must handle a null document.
 */
package app.repository

import app.ocr3.Document2
import kotlinx.coroutines.flow.Flow

/**
 * The app's store of scanned documents: save, rename, delete and look-ups.
 */
interface DocumentsRepository {
    suspend fun saveDocument(document: Document2)

    suspend fun renameDocument(documentId: String, newName: String)

    suspend fun deletePagesForDocuments(documentIds: List<String>)

    suspend fun getUniqueName(name: String): String

    fun getDocumentById(documentId: String): Flow<Document2?>

    suspend fun searchDocumentsByName(name: String?): List<Document2>

    suspend fun getDocumentWithPages(documentId: String): Document2?
}
