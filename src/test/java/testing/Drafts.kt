package testing

import android.graphics.Bitmap
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.camera.CameraFacade
import app.document.export.PageLoader
import app.document3.AddPageWithSessionCheckCoroutine
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.ocr3.Page2
import app.pages.ImageKind
import app.pages.ImageOptions
import app.pages2.PageFileLocator
import app.pages2.PageImageRepository
import app.pages2.PageScanner
import app.processing.DocumentImageManager
import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import entity.Page2 as PageRow
import fileio.PlainFileIoProcessor
import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import license.Feature
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ImageFormat
import util.BitmapUtils2

/**
 * A draft scanning session as the app's DI builds it, over an in-memory database and page files
 * in a temporary folder; without the licence the scanner and the quality analyzer are the stubs.
 */
class DraftFixture : AutoCloseable {
    private val app = RuntimeEnvironment.getApplication()
    private val dir: File = Files.createTempDirectory("pages").toFile()
    val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val pageRows = PageRepositoryImpl(database.pageDao())
    private val documents = DocumentRepositoryImpl(database.documentDao(), pageRows, Dispatchers.IO)
    private val options = ImageOptions(95, ImageFormat.JPG, false, 100)
    private val locator = object : PageFileLocator(options) {
        override fun getDirectory() = dir
    }
    private val fileIo = PlainFileIoProcessor(app)
    private val sapManager = BitmapUtils2.getSapManager()
    val scanner: DocumentScanner = if (sapManager.isFeatureAvailable(Feature.EdgeDetection)) {
        DefaultDocumentScanner(DocumentScannerConfiguration())
    } else {
        StubDocumentScanner(sapManager)
    }
    private val analyzer = if (sapManager.isFeatureAvailable(Feature.ImageProcessing)) {
        DefaultDocumentQualityAnalyzer()
    } else {
        StubDocumentQualityAnalyzer()
    }
    val images = PageImageRepository(PageScanner(scanner, locator, options, fileIo), locator, fileIo)
    val settings = CameraFacade(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        }
    )
    val session = DraftScanningSession(
        images, DocumentImageManager(fileIo, images, scanner), analyzer, documents, pageRows, settings,
        PageLoader(documents, pageRows, images, Dispatchers.IO), Dispatchers.IO, app
    )
    val channel = EventChannel()

    /** Captures a page of [picture] into the draft (starting one first if there is none); returns its id. */
    fun addPage(picture: Bitmap): String = runBlocking(Dispatchers.IO) {
        if (!session.isSessionActive()) session.finishDocument()
        val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        session.runWhileLoading(AddPageWithSessionCheckCoroutine(session, jpeg, 0))
        session.pages.value.last().pageId
    }

    fun page(pageId: String): Page2? = session.pages.value.find { it.pageId == pageId }

    /** The page's stored image, or null while it is missing or being written. */
    fun image(pageId: String, kind: ImageKind = ImageKind.DOCUMENT): Bitmap? =
        runCatching { PageImageRepository.loadBitmap(images, pageId, kind) }.getOrNull()

    fun hasFiles(pageId: String) = File(dir, pageId).exists()

    /** The draft's page rows in their stored order. */
    fun draftRows(): List<PageRow> = runBlocking(Dispatchers.IO) { database.pageDao().getPagesForDocumentSync("").sortedBy { it.order } }

    /** Runs the main looper, its clock moving on, until [condition] holds (work on other threads answers there). */
    fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Deletes the page files. The database stays open: the session's row writer runs in a scope
     * with no job to stop, and may still be writing when a test ends.
     */
    override fun close() {
        dir.deleteRecursively()
    }
}
