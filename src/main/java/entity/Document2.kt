package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of the `documents` table; creationDate is stored as epoch milliseconds.
 */
@Entity(tableName = "documents")
data class Document2(
    @PrimaryKey @JvmField val documentId: String,
    @JvmField val name: String?,
    @JvmField val creationDate: Date?,
)

/**
 * The app's document for this row, with [pages] in their stored order.
 */
fun Document2.toDocumentModel(pages: List<Page2>): app.ocr3.Document2 =
    app.ocr3.Document2(documentId, creationDate, name, pages.sortedBy { it.order }.map { it.toPageModel() })
