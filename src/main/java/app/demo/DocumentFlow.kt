package app.demo

import app.entries.HeaderEntry
import app.entries.ItemEntry
import app.entries.ListEntry
import app.ocr3.Document2
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The collector FlowTransformer puts between its source and [downstream]. Kind 0 turns the saved
 * documents (newest first) into list rows, a month header before each month's first document;
 * kind 1 turns the selected ids into whether every listed document is selected.
 */
class DocumentFlow(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: DocumentsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val months = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
            val entries = mutableListOf<ListEntry>()
            for (document in value as List<Document2>) {
                val month = months.format(document.creationDate)
                if ((entries.lastOrNull { it is HeaderEntry } as HeaderEntry?)?.label != month) entries += HeaderEntry(month)
                val preview = viewModel.pageFileStorage.getDocumentPreviewUri(document.pages.first().pageId)
                entries += ItemEntry(document.documentId, document.creationDate, document.documentName, document.pages.size, preview)
            }
            downstream.emit(entries)
        } else {
            val selected = value as Set<String>
            val items = viewModel.documentItems.value
            downstream.emit(items.isNotEmpty() && items.all { it.id in selected })
        }
    }
}
