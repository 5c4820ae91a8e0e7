package app.entries

import android.net.Uri
import java.util.Date

/** A row of the landing screen's document list: a date header or a document. */
sealed class ListEntry {
    /** The list's key of this row. */
    abstract val key: String
}

/** A header over the documents of one month, e.g. "August 2022". */
data class HeaderEntry(@JvmField val label: String) : ListEntry() {
    override val key: String get() = label
}

/** A saved document: its id, creation date, name, page count and the preview of its first page. */
data class ItemEntry(
    @JvmField val id: String,
    @JvmField val date: Date,
    @JvmField val title: String,
    @JvmField val pageCount: Int,
    @JvmField val thumbnail: Uri,
) : ListEntry() {
    override val key: String get() = id
}
