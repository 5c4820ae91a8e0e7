/*
 * Writes and reads rows of the pages table through Room. The suspend writes hand tasks to
 * CoroutinesRoom.execute in a transaction. getPagesForDocumentSync blocks the calling thread and
 * builds Page2 objects straight from the cursor. The database and every lateinit statement must be
 * set before the first call, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import app.ocr3.PageProcessingOptions
import entity.Page2
import java.util.concurrent.Callable
import polygon.PolygonFormatter

/**
 * Room DAO of the `pages` table, generated code; AppDatabase_Impl wires its statements.
 */
class PageDao {
    lateinit var database: RoomDatabase
    lateinit var inserter: RecordInserter
    lateinit var updater: PageUpdater
    lateinit var pageDeleter: PageUpdater
    lateinit var documentPageDeleter: PageUpdater

    suspend fun insert(page: Page2) {
        CoroutinesRoom.execute(database, true, EntityWriteTask(this, page, 0))
    }

    suspend fun deletePagesForDocument(documentId: String) {
        CoroutinesRoom.execute(database, true, StringKeyDeleteTask(this, documentId, 1))
    }

    /** Deletes the row of [pageId] (the pageDeleter statement). */
    suspend fun deletePage(pageId: String) {
        CoroutinesRoom.execute(database, true, StringKeyDeleteTask(this, pageId, 0))
    }

    /**
     * Rewrites the polygon, filter and order of [page]'s row, only while the row still belongs to
     * [page]'s document; a missing row is left missing.
     */
    suspend fun updateInDocument(page: Page2) {
        CoroutinesRoom.execute(database, true, Callable {
            // An empty polygon is stored as SQL NULL; otherwise exactly four vertices are joined
            // with ";". Three vertices throw IllegalStateException ("Got instead: 3.") before the
            // transaction opens, so nothing is written.
            val polygon = page.polygon.takeIf { it.isNotEmpty() }?.let {
                check(it.size == 4) { "Polygon should have exactly 4 vertices. Got instead: ${it.size}." }
                it.joinToString(";", transform = PolygonFormatter.VERTEX_TO_STRING)
            }
            // runInTransaction commits when the block returns and rolls back if it throws; use
            // closes the compiled statement either way.
            database.runInTransaction {
                database.compileStatement(
                    "UPDATE pages SET polygon = ?, filter = ?, `order` = ? WHERE pageId = ? AND documentId = ?"
                ).use {
                    if (polygon == null) it.bindNull(1) else it.bindString(1, polygon)
                    it.bindLong(2, page.filter.value.toLong())
                    it.bindLong(3, page.order.toLong())
                    it.bindString(4, page.pageId)
                    // With a null documentId the clause documentId = NULL is never true in SQL, so
                    // no row is updated.
                    if (page.documentId == null) it.bindNull(5) else it.bindString(5, page.documentId)
                    it.executeUpdateDelete()
                }
            }
        })
    }

    /** Blocking: the pages of [documentId] in table order. */
    fun getPagesForDocumentSync(documentId: String?): List<Page2> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pages WHERE documentId = ?", 1)
        // A null documentId likewise matches nothing, which gives an empty list.
        if (documentId == null) query.bindNull(1) else query.bindString(1, documentId)
        // Room throws IllegalStateException here when this thread is inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        val cursor = queryDatabase(database, query, false, null)
        try {
            // Column positions are looked up once, before the loop; a missing column throws
            // IllegalArgumentException.
            val pageId = getColumnIndexOrThrow(cursor, "pageId")
            val polygon = getColumnIndexOrThrow(cursor, "polygon")
            val filter = getColumnIndexOrThrow(cursor, "filter")
            val order = getColumnIndexOrThrow(cursor, "order")
            val docId = getColumnIndexOrThrow(cursor, "documentId")
            val result = ArrayList<Page2>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    Page2(
                        cursor.getString(pageId),
                        PolygonFormatter.parsePolygon(if (cursor.isNull(polygon)) null else cursor.getString(polygon)),
                        PageProcessingOptions.fromValue(cursor.getInt(filter)),
                        cursor.getInt(order),
                        if (cursor.isNull(docId)) null else cursor.getString(docId),
                    )
                )
            }
            return result
        } finally {
            // Runs on success and on any exception: the cursor is closed and the query goes back
            // to Room's pool, so query must not be used afterwards.
            cursor.close()
            query.release()
        }
    }
}
