/*
 * Resets the load state to NoSelection, then deletes each selected item through imageImporter and
 * removes it from the selection one by one.
 */
package app.demo

import app.document.export.delete

class SelectedItemsSyncAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.loadState.value = NoSelection.instance

        // Only ids present in documentItems are handled, so selected ids missing from that list
        // stay in selectedDocumentIds.
        val selectedIds = owner.documentItems.value
            .filter { owner.selectedDocumentIds.value.contains(it.id) }
            .map { it.id }
        selectedIds.forEach {
            owner.imageImporter.delete(it)
            owner.selectedDocumentIds.value = owner.selectedDocumentIds.value - it
        }
    }
}
