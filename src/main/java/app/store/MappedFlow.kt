package app.store

import app.demo.DeleteDocument
import app.demo.DialogAlert
import app.demo.DialogNone
import app.demo.DialogShown
import app.demo.RenameDocument
import app.entries.ItemEntry
import entity.Page2
import entity.toDocumentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import entity.Document2 as DocumentEntity

/**
 * The landing view model's `map { }` steps; [kind] picks the mapping. 3: the rows of the list query
 * to documents; 17: the list entries to the document rows; 18: the selected ids to their count;
 * 19–23: the dialog state to what the dialogs show.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit(map(it)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun map(value: Any?): Any? = when (kind) {
        3 -> (value as Map<DocumentEntity, List<Page2>>).map { (document, pages) -> document.toDocumentModel(pages) }
        17 -> (value as List<*>).filterIsInstance<ItemEntry>()
        18 -> (value as Set<*>).size
        19 -> value is RenameDocument
        20 -> value == DialogShown.INSTANCE
        21 -> value as? DeleteDocument ?: DialogNone.INSTANCE
        22 -> value as? RenameDocument ?: DialogNone.INSTANCE
        else -> value == DialogAlert.INSTANCE
    }
}
