/*
 * Tests the landing screen in Compose under Robolectric, backed by an in-memory Room database for
 * document and page rows and a temporary folder for page image files. Each test seeds documents
 * with save, builds the view model and screen with show, then acts on screen nodes. It then checks
 * the stored rows, the files, or the routes that the RouteRecorder picked up from the shared event
 * channel. After each test, close cancels every view model that show created and waits for their
 * jobs to end, and only then closes the database.
 */
package app.demo

import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.camera.CameraFacade
import app.document.export.PageLoader
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.navigation.DocumentPreviewRoute
import app.navigation.ShareFilesRoute
import app.ocr3.Document2
import app.ocr3.Page2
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
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ImageFormat
import testing.RouteRecorder
import testing.picture
import util.BitmapUtils2

/** The landing screen on documents saved in an in-memory database, with page files in a temp folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LandingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets an empty database of its own.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val pageRows = PageRepositoryImpl(database.pageDao())
    private val documents = DocumentRepositoryImpl(database.documentDao(), pageRows, Dispatchers.IO)
    private val options = ImageOptions(95, ImageFormat.JPG, false, 100)
    /**
     * Lazy because folder.root can only be read once the TemporaryFolder rule has created the
     * folder, which happens after field initialisation. images, settings, loader and session are
     * lazy for the same reason, since each reaches locator or the folder.
     */
    private val locator by lazy { object : PageFileLocator(options) { override fun getDirectory() = folder.root } }
    private val fileIo = PlainFileIoProcessor(app)
    /**
     * getSapManager creates the shared licence manager on first use with no context, so no licence
     * key is installed for the stub scanner.
     */
    private val scanner = StubDocumentScanner(BitmapUtils2.getSapManager())
    private val images by lazy { PageImageRepository(PageScanner(scanner, locator, options, fileIo), locator, fileIo) }
    private val settings by lazy { CameraFacade(PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }) }
    private val loader by lazy { PageLoader(documents, pageRows, images, Dispatchers.IO) }
    private val session by lazy {
        DraftScanningSession(
            images, DocumentImageManager(fileIo, images, scanner), StubDocumentQualityAnalyzer(), documents, pageRows,
            settings, loader, Dispatchers.IO, app
        )
    }
    private val channel = EventChannel()
    /**
     * Listens on the same channel that show hands to each view model, so every route the screen
     * sends is recorded.
     */
    private val recorder = RouteRecorder(channel)

    /**
     * Every view model made by show, kept so that close can cancel its scope.
     */
    private val shown = mutableListOf<DocumentsViewModel>()

    @After
    fun close() {
        recorder.close()
        shown.forEach { it.viewModelScope.cancel() }
        // Room drops a cancelled query's observer on its own thread: the database closes after that.
        eventually { shown.all { it.viewModelScope.coroutineContext.job.isCompleted } }
        database.close()
    }

    /** Saves a document of [pageCount] pages, each with a page image, created at [time]. */
    private fun save(id: String, name: String, time: Long, pageCount: Int) = runBlocking(Dispatchers.IO) {
        // Pages are numbered from 1 and named "id-n". Each image file is saved before the rows are
        // written, and each crop polygon is the whole unit square. A pageCount of 0 gives a
        // document with no pages.
        val pages = (1..pageCount).map { n ->
            images.savePage(picture(40, 30, Color.GRAY), "$id-$n", ImageKind.DOCUMENT)
            Page2("$id-$n", listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f)), PageProcessingOptions.NO_FILTER, 0, null)
        }
        documents.saveDocument(Document2(id, Date(time), name, pages))
    }

    /**
     * The first emission of the DAO flow: document rows as keys, each mapped to its list of page
     * rows.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { database.documentDao().getDocumentsWithPages().first() }

    private fun show(): DocumentsViewModel {
        val viewModel = DocumentsViewModel(channel, documents, session, settings, images, loader, Dispatchers.IO)
        shown += viewModel
        compose.setContent { LandingScreen(viewModel) }
        return viewModel
    }

    private fun openMenu() = compose.onNodeWithContentDescription("More options").performClick()

    /** Waits for work that answers on the main thread too (the view model's jobs resume there). */
    private fun eventually(condition: () -> Boolean) = compose.waitUntil(5_000) {
        // The main looper does not run posted work on its own here, so each poll idles it before
        // checking. waitUntil throws after 5 seconds.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Used before acting on the list, so the rows have been loaded into the screen.
     */
    private fun waitForText(text: String) = eventually { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun savedDocumentsAreListedNewestFirstWithTheirPageCount() {
        // The times are milliseconds for Date. "new" is later, so it should be listed first.
        save("old", "Receipt", 1_000, 1)
        save("new", "Invoice", 2_000, 2)

        val viewModel = show()

        eventually { viewModel.documentItems.value.size == 2 }
        assertEquals(listOf("Invoice" to 2, "Receipt" to 1), viewModel.documentItems.value.map { it.title to it.pageCount })
        // A count of 2 uses the plural label and a count of 1 the singular.
        compose.onNodeWithText("2 pages").assertExists()
        compose.onNodeWithText("1 page").assertExists()
    }

    @Test
    fun renameToATakenNameIsStoredWithTheFirstFreeNumber() {
        save("a", "Invoice", 1_000, 1)
        save("b", "Receipt", 2_000, 1)
        show()
        waitForText("Receipt")

        // The first row is Receipt ("b", the newer document). Renaming it to the name that "a"
        // already holds should store it with the suffix " (1)".
        compose.onAllNodesWithContentDescription("More options")[0].performClick()
        compose.onNodeWithText("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Invoice")
        compose.onNodeWithText("OK").performClick()

        eventually { stored().keys.single { it.documentId == "b" }.name == "Invoice (1)" }
    }

    @Test
    fun copyAddsADocumentWithItsOwnPageFiles() {
        save("doc", "Invoice", 1_000, 1)
        show()
        waitForText("Invoice")

        openMenu()
        compose.onNodeWithText("Copy").performClick()

        // Waits for the copy's row to appear, then finds the copy as the entry whose id is not
        // "doc".
        eventually { stored().size == 2 }
        val copy = stored().entries.first { it.key.documentId != "doc" }
        assertEquals("Invoice (1)", copy.key.name)
        // The copy's page id differs from the original's, so this file belongs to the copy alone.
        assertTrue(locator.getDocumentImageFile(copy.value.single().pageId).exists())
    }

    @Test
    fun deleteRemovesTheDocumentAndItsPages() {
        save("doc", "Invoice", 1_000, 2)
        show()
        waitForText("Invoice")

        openMenu()
        compose.onNodeWithText("Delete").performClick()
        // The second Delete is a separate node that the first click brings up. onNodeWithText
        // would fail if both were on screen at once.
        compose.onNodeWithText("Delete").performClick()

        // The document's row goes before its page rows.
        eventually { runBlocking(Dispatchers.IO) { database.pageDao().getPagesForDocumentSync("doc") }.isEmpty() }
        assertEquals(null, runBlocking(Dispatchers.IO) { documents.getDocumentById("doc").first() })
        // Page files sit in an entry named by the page id under the folder, as the share test also
        // relies on. The first page's entry must be gone.
        assertFalse(File(folder.root, "doc-1").exists())
        compose.onNodeWithText("No documents yet").assertExists()
    }

    @Test
    fun tappingADocumentOpensItsPreview() {
        save("doc", "Invoice", 1_000, 1)
        show()
        waitForText("Invoice")

        compose.onNodeWithText("Invoice").performClick()

        // single() also checks that the tap sent exactly one route.
        val route = recorder.await().single()
        assertEquals("documentNoEditPreview/doc", route.toString())
        assertTrue(route is DocumentPreviewRoute)
    }

    @Test
    fun longTapSelectsAndShareSendsTheSelectedPages() {
        save("a", "Invoice", 1_000, 2)
        save("b", "Receipt", 2_000, 1)
        show()
        waitForText("Receipt")

        // A long press starts selection with Invoice, and a plain tap on Receipt then adds it to
        // the selection.
        compose.onNodeWithText("Invoice").performTouchInput { longClick() }
        compose.onNodeWithText("Receipt").performClick()
        compose.onNodeWithText("2 selected").assertExists()
        compose.onNodeWithContentDescription("Share").performClick()

        val shared = (recorder.await().single() as ShareFilesRoute).fileUris
        // Each shared file's parent directory is named by its page id. Sorting gives every page of
        // both selected documents: two from "a" and one from "b".
        assertEquals(listOf("a-1", "a-2", "b-1"), shared.map { File((it as Uri).path!!).parentFile!!.name }.sorted())
    }

    @Test
    fun scanButtonStartsADraftAndOpensTheScanner() {
        show()

        compose.onNodeWithText("Scan").performClick()

        // The Scan button both opens the scanner route and starts a draft session.
        assertEquals("scanner/true", recorder.await().single().toString())
        assertTrue(session.isSessionActive())
    }
}
