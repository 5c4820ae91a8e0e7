package documents

import java.io.File

/**
 * Where each document's files lie: one directory per document id.
 */
interface DocumentStorage {
    fun documentDirectory(documentId: String): File
}
