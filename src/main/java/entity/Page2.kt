package entity

import android.graphics.PointF
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ocr3.PageProcessingOptions

/**
 * A row of the `pages` table: the page's polygon, filter and position in its document.
 */
@Entity(tableName = "pages")
data class Page2(
    @PrimaryKey @JvmField val pageId: String,
    @JvmField val polygon: List<PointF>,
    @JvmField val filter: PageProcessingOptions,
    @JvmField val order: Int,
    @JvmField val documentId: String?,
)

/** The app's page for this row; rotation and quality are not stored. */
fun Page2.toPageModel(): app.ocr3.Page2 = app.ocr3.Page2(pageId, polygon, filter, 0, null)

/** The row for this page at position [order] of document [documentId]. */
fun app.ocr3.Page2.toEntity(documentId: String, order: Int): Page2 =
    Page2(pageId, polygon, filter, order, documentId)
