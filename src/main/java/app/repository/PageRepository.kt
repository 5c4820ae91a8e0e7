package app.repository

import app.ocr3.Document2
import app.ocr3.Page2

/**
 * The app's store of the pages of its documents.
 */
interface PageRepository {
    suspend fun savePage(page: Page2, parentDocument: Document2)

    suspend fun deletePagesForDocument(documentId: String)

    suspend fun getPagesForDocument(documentId: String?): List<Page2>

    /** Stores each page's polygon, filter and position in [pages] on its row of [documentId]. */
    suspend fun applyPagesList(pages: List<Page2>, documentId: String)

    suspend fun deletePage(pageId: String)
}
