package app.repository

import android.graphics.PointF
import androidx.room.Room
import app.ocr3.Document2
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import io.gallero.demo.documentscanner.data.database.AppDatabase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentRepositoryTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val pages = PageRepositoryImpl(database.pageDao())
    private val documents = DocumentRepositoryImpl(database.documentDao(), pages, Dispatchers.IO)

    @After
    fun close() = database.close()

    private fun page(id: String, x: Float) =
        Page2(id, listOf(PointF(x, 0f), PointF(1f, 0.25f), PointF(0.75f, 1f), PointF(0f, 1f)), PageProcessingOptions.GRAYSCALE, 0, null)

    private fun document(id: String, name: String, time: Long, pages: List<Page2>) = Document2(id, Date(time), name, pages)

    @Test
    fun savedDocumentsComeBackNewestFirstWithTheirPages() = runBlocking(Dispatchers.IO) {
        documents.saveDocument(document("old", "Old", 1_000, listOf(page("o1", 0.1f))))
        val scanned = document("new", "New", 2_000, listOf(page("n1", 0.2f), page("n2", 0.3f)))
        documents.saveDocument(scanned)

        val listed = database.documentDao().getDocumentsWithPages().first()
        assertEquals(listOf("new", "old"), listed.keys.map { it.documentId })
        assertEquals(listOf(2, 1), listed.values.map { it.size })
        assertEquals(scanned, documents.getDocumentWithPages("new"))
    }

    @Test
    fun renameToATakenNameAddsTheFirstFreeNumber() = runBlocking(Dispatchers.IO) {
        documents.saveDocument(document("a", "Report", 1, emptyList()))
        documents.saveDocument(document("b", "Report (1)", 2, emptyList()))
        documents.saveDocument(document("c", "Draft", 3, emptyList()))

        documents.renameDocument("c", " Report ")

        assertEquals("Report (2)", documents.getDocumentById("c").first()?.documentName)
    }

    @Test
    fun deleteRemovesTheDocumentAndItsPages() = runBlocking(Dispatchers.IO) {
        documents.saveDocument(document("a", "A", 1, listOf(page("a1", 0f), page("a2", 0.5f))))
        documents.saveDocument(document("b", "B", 2, listOf(page("b1", 0f))))

        documents.deletePagesForDocuments(listOf("a"))

        assertNull(documents.getDocumentById("a").first())
        assertNull(documents.getDocumentWithPages("a"))
        assertEquals(emptyList<Page2>(), pages.getPagesForDocument("a"))
        assertEquals(listOf("b1"), pages.getPagesForDocument("b").map { it.pageId })
    }
}
