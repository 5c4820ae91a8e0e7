/*
 * Deletes one item: closes the dialog by clearing its document id, removes the item through
 * imageImporter, then drops it from the selection.
 */
package app.demo

import app.document.export.delete

class ItemDeleteAction(
    private val viewModel: DocumentsViewModel,
    private val itemId: String
) {

    suspend fun execute() {
        viewModel.dialogDocumentId.value = null
        viewModel.imageImporter.delete(itemId)
        viewModel.selectedDocumentIds.value = viewModel.selectedDocumentIds.value - itemId
    }
}
