/*
 * Stores, reorders, reads and deletes the page rows of documents through PageDao. A page's stored
 * position is its index in the list it came from, and reads return pages sorted by that position.
 */
package app.repository

import app.data.dao.PageDao
import app.ocr3.Document2
import app.ocr3.Page2
import entity.toEntity

class PageRepositoryImpl(
    val pagesDao: PageDao,
) : PageRepository {

    override suspend fun savePage(page: Page2, parentDocument: Document2) {
        // The position is the first index at which an equal page appears in parentDocument.pages.
        val pageEntity = page.toEntity(parentDocument.documentId, parentDocument.pages.indexOf(page))
        pagesDao.insert(pageEntity)
    }

    override suspend fun deletePagesForDocument(documentId: String) {
        pagesDao.deletePagesForDocument(documentId)
    }

    override suspend fun getPagesForDocument(documentId: String?): List<app.ocr3.Page2> {
        // Rows are sorted by their stored order before mapping, and the last two Page2 arguments
        // are always 0 and null.
        return pagesDao.getPagesForDocumentSync(documentId).sortedBy { it.order }.map { (pageId, items, polygons) ->
            app.ocr3.Page2(pageId, items, polygons, 0, null)
        }
    }

    override suspend fun applyPagesList(pages: List<Page2>, documentId: String) {
        // Each page is rewritten with its index in this list, so the list order becomes the stored
        // order.
        pages.forEachIndexed { index, page -> pagesDao.updateInDocument(page.toEntity(documentId, index)) }
    }

    override suspend fun deletePage(pageId: String) {
        pagesDao.deletePage(pageId)
    }
}
