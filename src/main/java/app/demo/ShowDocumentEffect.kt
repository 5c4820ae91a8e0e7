package app.demo

/**
 * Select all: selects every listed document, or clears the selection when all are selected
 * already; the selection mode follows.
 */
class ShowDocumentEffect(
    private val owner: DocumentsViewModel,
) {
    suspend fun execute() {
        val ids = owner.documentItems.value.map { it.id }.toSet()
        owner.selectedDocumentIds.value = if (owner.selectedDocumentIds.value.containsAll(ids)) emptySet() else ids
        owner.updateLoadState()
    }
}
