package app.demo

class SelectedItemsSyncAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.loadState.value = ScanState.NoSelection

        // Only ids still in the document list are deleted; selected ids missing from it stay
        // selected.
        val selectedIds = owner.documentItems.flow.value
            .filter { owner.selectedDocumentIds.value.contains(it.id) }
            .map { it.id }
        selectedIds.forEach {
            owner.imageImporter.delete(it)
            owner.selectedDocumentIds.value = owner.selectedDocumentIds.value - it
        }
    }
}
