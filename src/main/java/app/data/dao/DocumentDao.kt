package app.data.dao

import entity.Document2
import entity.Page2
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the `documents` table; DocumentDao_Impl is its generated implementation.
 */
interface DocumentDao {
    suspend fun insert(document: Document2)

    suspend fun renameDocument(documentId: String, name: String)

    /** Deletes the document rows; their pages go through the page DAO. */
    suspend fun deletePagesForDocuments(documentIds: List<String>)

    fun getDocumentById(documentId: String): Flow<Document2?>

    /** Documents whose name starts with [name]. */
    suspend fun searchDocumentsByName(name: String?): List<Document2>

    /** The document and its pages; the map is empty when there is no such document. */
    suspend fun getDocumentWithPages(documentId: String): Map<Document2, List<Page2>>

    /** Every document that has pages, newest first, re-emitted on each change to either table. */
    fun getDocumentsWithPages(): Flow<Map<Document2, List<Page2>>>
}
