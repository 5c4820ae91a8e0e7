package app.document3

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.exifinterface.media.ExifInterface
import androidx.room.Room
import app.camera.CameraFacade
import app.document.DocumentCommand
import app.document.DocumentViewModel
import app.document.export.PageLoader
import app.events.EventChannel
import app.navigation.StaticRoute
import app.ocr3.PageProcessingOptions
import app.pages.ImageKind
import app.pages.ImageOptions
import app.pages2.PageFileLocator
import app.pages2.PageImageRepository
import app.pages2.PageScanner
import app.processing.DocumentImageManager
import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import fileio.PlainFileIoProcessor
import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import license.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ImageFormat
import testing.picture
import util.BitmapUtils2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DraftScanningSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir: File = Files.createTempDirectory("pages").toFile()
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val pageRows = PageRepositoryImpl(database.pageDao())
    private val documents = DocumentRepositoryImpl(database.documentDao(), pageRows, Dispatchers.IO)
    private val options = ImageOptions(95, ImageFormat.JPG, false, 100)
    private val locator = object : PageFileLocator(options) {
        override fun getDirectory() = dir
    }
    private val fileIo = PlainFileIoProcessor(app)

    // As the app's DI does: without the licence the scanner and the quality analyzer are stubs.
    private val sapManager = BitmapUtils2.getSapManager()
    private val scanner = if (sapManager.isFeatureAvailable(Feature.EdgeDetection)) {
        DefaultDocumentScanner(DocumentScannerConfiguration())
    } else {
        StubDocumentScanner(sapManager)
    }
    private val analyzer = if (sapManager.isFeatureAvailable(Feature.ImageProcessing)) {
        DefaultDocumentQualityAnalyzer()
    } else {
        StubDocumentQualityAnalyzer()
    }
    private val images = PageImageRepository(PageScanner(scanner, locator, options, fileIo), locator, fileIo)
    private val settings = CameraFacade(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        }
    )
    private val session = DraftScanningSession(
        images, DocumentImageManager(fileIo, images, scanner), analyzer, documents, pageRows, settings,
        PageLoader(documents, pageRows, images, Dispatchers.IO), Dispatchers.IO, app
    )

    // The database stays open: the session's row writer runs in a scope with no job to stop, and
    // may still be writing when a test ends (closing it then fails a later test).
    @After
    fun close() {
        dir.deleteRecursively()
    }

    private fun jpeg(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    /** Starts a draft and captures one red 400x300 page; returns its id. */
    private suspend fun draftWithPage(): String {
        session.finishDocument()
        session.runWhileLoading(AddPageWithSessionCheckCoroutine(session, jpeg(picture(400, 300, Color.rgb(200, 40, 40))), 0))
        return session.pages.value.single().pageId
    }

    private fun image(pageId: String, kind: ImageKind) = PageImageRepository.loadBitmap(images, pageId, kind)!!

    private fun draftRows() = database.pageDao().getPagesForDocumentSync("")

    /** The session writes rows from its page list in the background. */
    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun capturedPageIsStoredAndListed() = runBlocking(Dispatchers.IO) {
        val id = draftWithPage()

        assertEquals(400, image(id, ImageKind.DOCUMENT).width)
        assertTrue(File(dir, id).resolve("original_image").exists())
        assertEquals(listOf(id), draftRows().map { it.pageId })
    }

    @Test
    fun rotatingAPageSwapsItsImageSides() = runBlocking(Dispatchers.IO) {
        val id = draftWithPage()

        session.runWhileLoading(RotatePageLauncher(session, 0, -1))

        val document = image(id, ImageKind.DOCUMENT)
        assertEquals(300 to 400, document.width to document.height)
        assertEquals(300, image(id, ImageKind.ORIGINAL).width)
    }

    @Test
    fun filterIsStoredAndRendered() = runBlocking(Dispatchers.IO) {
        val id = draftWithPage()

        session.runWhileLoading(PageUpdateWrapper(session, 0, PageProcessingOptions.GRAYSCALE))

        assertEquals(PageProcessingOptions.GRAYSCALE, session.pages.value.single().filter)
        eventually { draftRows().single().filter == PageProcessingOptions.GRAYSCALE }
        val pixel = image(id, ImageKind.DOCUMENT).getPixel(200, 150)
        assertEquals(Color.red(pixel).toFloat(), Color.blue(pixel).toFloat(), 8f)
        assertTrue(Color.red(image(id, ImageKind.UNFILTERED_DOCUMENT).getPixel(200, 150)) > 150)
    }

    @Test
    fun deletedPageLeavesSessionFilesAndTable() = runBlocking(Dispatchers.IO) {
        val id = draftWithPage()

        session.runWhileLoading(RemovePagesByIdWrapper(session, id))

        assertTrue(session.pages.value.isEmpty())
        assertFalse(File(dir, id).exists())
        assertTrue(draftRows().isEmpty())
    }

    @Test
    fun polygonCropGivesThePolygonsSize() = runBlocking(Dispatchers.IO) {
        val id = draftWithPage()
        val polygon = listOf(PointF(0.25f, 0.25f), PointF(0.75f, 0.25f), PointF(0.75f, 0.75f), PointF(0.25f, 0.75f))

        session.runWhileLoading(ReprocessPageWrapper(session, 0, 0, polygon))

        val document = image(id, ImageKind.DOCUMENT)
        assertEquals(200 to 150, document.width to document.height)
        assertEquals(polygon, session.pages.value.single().polygon)
    }

    @Test
    fun newPageOrderIsStored() = runBlocking(Dispatchers.IO) {
        val first = draftWithPage()
        session.runWhileLoading(AddPageWithSessionCheckCoroutine(session, jpeg(picture(300, 200, Color.BLUE)), 0))
        val second = session.pages.value.last().pageId

        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, PageNameOrderCoroutine(session, listOf(second, first), null) as suspend CoroutineScope.() -> Unit)

        assertEquals(listOf(second, first), session.pages.value.map { it.pageId })
        eventually { draftRows().sortedBy { it.order }.map { it.pageId } == listOf(second, first) }
    }

    @Test
    fun importedImageIsAddedUpright() = runBlocking(Dispatchers.IO) {
        val file = File(dir, "import.jpg").apply { writeBytes(jpeg(picture(400, 300, Color.GREEN))) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        session.finishDocument()

        session.runWhileLoading(AddPagesFromUrisJob(session, listOf(Uri.fromFile(file))))

        val original = image(session.pages.value.single().pageId, ImageKind.ORIGINAL)
        assertEquals(300 to 400, original.width to original.height)
    }

    @Test
    fun syncOnThePreviewSavesTheDocumentAndGoesBack() {
        val channel = EventChannel()
        val routes = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Unconfined).launch { (channel.sharedEvents as Flow<Any?>).collect { routes += it } }
        val id = runBlocking(Dispatchers.IO) { draftWithPage() }
        val preview = DocumentViewModel(session, channel, images, settings)

        preview.dispatch(DocumentCommand.Sync)
        val end = System.currentTimeMillis() + 5_000
        while (routes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf<Any?>(StaticRoute.back), routes)
        val saved = runBlocking(Dispatchers.IO) { database.documentDao().getDocumentsWithPages().first() }
        assertEquals(listOf(id), saved.values.single().map { it.pageId })
        assertTrue(session.pages.value.isEmpty())
    }
}
