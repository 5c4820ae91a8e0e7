/*
 * Prepares a per-document folder under the external cache's "sharing" directory, loads the
 * document with its pages and hands both to a subclass's writeDocument, which produces the
 * shareable files and returns their URIs.
 */
package app.document.export

import android.net.Uri
import app.context.SharingStorage
import app.ocr3.Document2
import app.repository.DocumentsRepository
import java.io.File
import java.io.IOException

abstract class DocumentExporter(
    protected val sharingDocumentStorage: SharingStorage,
    protected val documentsRepository: DocumentsRepository
) {
    suspend fun exportDocument(documentId: String): List<Uri> {
        val temp = sharingDocumentStorage.context.externalCacheDir ?: throw IOException("Unable to create sharing dir")
        val targetDir = File(temp, "sharing")
        targetDir.mkdirs()
        val folder = File(targetDir, documentId).also { it.mkdirs() }
        if (folder.exists()) {
            folder.deleteRecursively()
        }

        val document = documentsRepository.getDocumentWithPages(documentId)
        // A missing document fails with a NullPointerException from !!, and a document with no
        // pages fails with IllegalStateException from check.
        check(document!!.pages.isNotEmpty()) { "Document has no pages" }

        return writeDocument(folder, document)
    }

    @Throws(IOException::class)
    abstract fun writeDocument(targetFolder: File, document: Document2): List<Uri>
}
