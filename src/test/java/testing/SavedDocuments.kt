package testing

import android.graphics.Color
import android.os.Looper
import androidx.room.Room
import app.ocr3.Document2
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import app.pages.ImageKind
import app.pages.ImageOptions
import app.pages2.PageImageRepository
import app.pages2.PageScanner
import app.pages2.SdkFilesDirProvider
import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import fileio.PlainFileIoProcessor
import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sdk.document.StubDocumentScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ImageFormat
import java.util.Date

/**
 * The app's document store on an in-memory Room database and the page storage, for tests. The
 * database stays open, as the app's does: a previewed document's pages are reloaded, from a scope
 * with no job to stop, on every change to its row, and may still be read when a test ends.
 */
class SavedDocuments {
    val app = RuntimeEnvironment.getApplication()
    val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    val pages = PageRepositoryImpl(database.pageDao())
    val documents = DocumentRepositoryImpl(database.documentDao(), pages, Dispatchers.IO)
    val fileIo = PlainFileIoProcessor(app)
    private val options = ImageOptions(80, ImageFormat.JPG, true, 1000)
    private val pageDirs = SdkFilesDirProvider(app, options, 1)
    val pageImages = PageImageRepository(PageScanner(StubDocumentScanner(null), pageDirs, options, fileIo), pageDirs, fileIo)

    /** Saves document "doc" named "Scan" with pages p1..pN (their images and previews written). */
    fun save(pageCount: Int): String = runBlocking {
        val pages = (1..pageCount).map { n ->
            pageImages.savePage(picture(30, 20, Color.LTGRAY), "p$n", ImageKind.DOCUMENT)
            Page2("p$n", listOf<android.graphics.PointF>(), PageProcessingOptions.NO_FILTER, 0, null)
        }
        documents.saveDocument(Document2("doc", Date(1), "Scan", pages))
        "doc"
    }
}

/** Runs the main looper until [done] holds (work on other threads resumes there), for up to 5 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
