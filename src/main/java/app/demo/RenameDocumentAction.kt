package app.demo

/**
 * Renames a document from the rename dialog. The repository trims the name, ignores a blank or
 * unchanged one and makes it unique with " (n)".
 */
class RenameDocumentAction(
    private val owner: DocumentsViewModel,
    private val documentId: String,
    private val documentName: String,
) {
    suspend fun execute() {
        owner.documentsRepository.renameDocument(documentId, documentName)
    }
}
