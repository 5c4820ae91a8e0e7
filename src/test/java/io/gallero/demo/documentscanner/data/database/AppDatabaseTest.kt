/*
 * Builds a version-1 database file by hand with raw SQL, opens it through Room with MIGRATION_1_2,
 * and reads the document back through the real repositories. It checks that the old rows come
 * through the migration as the same document with its page.
 */
package io.gallero.demo.documentscanner.data.database

import android.database.sqlite.SQLiteDatabase
import android.graphics.PointF
import androidx.room.Room
import app.ocr3.Document2
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    @Test
    fun versionOneDatabaseIsMigratedAndKeepsItsDocuments() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        // The databases directory may not exist yet in a fresh Robolectric app, and opening the
        // file would fail without it.
        val file = context.getDatabasePath("scans.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE documents (documentId TEXT NOT NULL, name TEXT, creationDate INTEGER, PRIMARY KEY(documentId))")
            v1.execSQL("CREATE TABLE pages (pageId TEXT NOT NULL, polygon TEXT, filter INTEGER NOT NULL, documentId TEXT, PRIMARY KEY(pageId))")
            v1.execSQL("INSERT INTO documents VALUES (?, ?, ?)", arrayOf("d", "Receipt", 5L))
            // The polygon is stored as text, with four corners as "x,y" pairs separated by ";".
            // The filter is stored as the int 4.
            v1.execSQL("INSERT INTO pages VALUES (?, ?, ?, ?)", arrayOf("p", "0.0,0.0;1.0,0.0;1.0,1.0;0.0,1.0", 4, "d"))
            // Room compares this stored version with its own version, so it runs MIGRATION_1_2
            // from here.
            v1.version = 1
        }

        val database = Room.databaseBuilder(context, AppDatabase::class.java, "scans.db")
            .addMigrations(AppDatabase.MIGRATION_1_2)
            .build()
        val document = DocumentRepositoryImpl(database.documentDao(), PageRepositoryImpl(database.pageDao()), Dispatchers.IO)
            .getDocumentWithPages("d")
        database.close()

        val polygon = listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))
        // The expected page shows what the migrated row reads as: the text polygon becomes four
        // PointF, filter 4 becomes COLOR_DOCUMENT, and the remaining fields read as 0 and null.
        // The creationDate of 5 becomes Date(5).
        assertEquals(Document2("d", Date(5), "Receipt", listOf(Page2("p", polygon, PageProcessingOptions.COLOR_DOCUMENT, 0, null))), document)
    }
}
