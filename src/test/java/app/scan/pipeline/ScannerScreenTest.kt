package app.scan.pipeline

import android.Manifest
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.camera.CameraFacade
import app.document.export.PageLoader
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.navigation.PreviewRoute
import app.navigation.StaticRoute
import app.pages.ImageOptions
import app.pages2.PageFileLocator
import app.pages2.PageImageRepository
import app.pages2.PageScanner
import app.processing.DocumentImageManager
import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import fileio.PlainFileIoProcessor
import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import io.gallero.sdk.ui.camera.GalleroCameraXView
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import license.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ImageFormat
import stubs.ShadowGalleroCameraXView
import testing.RouteRecorder
import testing.picture
import util.BitmapUtils2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScannerScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = RuntimeEnvironment.getApplication()
    private val dir: File = Files.createTempDirectory("scanner").toFile()
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val pageRows = PageRepositoryImpl(database.pageDao())
    private val documents = DocumentRepositoryImpl(database.documentDao(), pageRows, Dispatchers.IO)
    private val options = ImageOptions(95, ImageFormat.JPG, false, 100)
    private val locator = object : PageFileLocator(options) {
        override fun getDirectory() = dir
    }
    private val fileIo = PlainFileIoProcessor(app)

    // As the app's DI does: the licence is refused, so the scanner is the stub.
    private val scanner = BitmapUtils2.getSapManager().let {
        assertFalse(it.isFeatureAvailable(Feature.EdgeDetection))
        StubDocumentScanner(it)
    }
    private val images = PageImageRepository(PageScanner(scanner, locator, options, fileIo), locator, fileIo)
    private val settingsScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val settings = CameraFacade(
        PreferenceDataStoreFactory.create(scope = settingsScope) {
            File(dir, "settings.preferences_pb")
        }
    )
    private val session = DraftScanningSession(
        images, DocumentImageManager(fileIo, images, scanner), StubDocumentQualityAnalyzer(), documents, pageRows,
        settings, PageLoader(documents, pageRows, images, Dispatchers.IO), Dispatchers.IO, app
    )
    private val frameHandler = DocumentScannerFrameHandler(app, scanner)
    private val channel = EventChannel()
    private val recorder = RouteRecorder(channel)

    @After
    fun close() {
        recorder.close()
        settingsScope.cancel()
        database.close()
        dir.deleteRecursively()
    }

    /** Opens the scanner on a new document with the camera allowed, the camera seeing [scene]. */
    private fun openScanner(document: Rect) {
        ShadowGalleroCameraXView.setScene(picture(320, 240, Color.rgb(30, 30, 30), document, Color.WHITE))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val viewModel = DocumentScanViewModel(
            channel, SavedStateHandle(mapOf("isNewDocumentArg" to true)), images, frameHandler, session, settings
        )
        compose.setContent { ScannerScreen(viewModel) }
        awaitUntil { viewModel.detectionState.value == SessionState.READY && session.isSessionActive() }
    }

    private fun View.findCamera(): GalleroCameraXView? =
        this as? GalleroCameraXView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findCamera() }

    /**
     * The camera's frames also go through the frame handler's work behind its licence check (the
     * check refuses): the frame is scanned and the handler's result handlers are told.
     */
    private fun cameraWithScanningBehindTheLicenceCheck(): GalleroCameraXView {
        val detector = DefaultDocumentScanner(DocumentScannerConfiguration())
        val camera = compose.activity.window.decorView.findCamera()!!
        camera.addFrameProcessor(object : FrameFilter() {
            override fun handleFrame(frame: FrameData): Boolean {
                val result = detector.scan(frame.frame, frame.width, frame.height, frame.frameOrientation)
                return frameHandler.notifyHandlers(DetectionSuccess(DocumentScannerFrameHandler.DetectedFrame(
                    result.status, result.pointsNormalized, frame.frameOrientation, frame.width, frame.height,
                    result.detectionScores, frame.finderRect)))
            }
        })
        return camera
    }

    /** Runs the main looper and its clock until [condition] holds (page work answers from IO threads). */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            Thread.sleep(5)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun autoSnappedDocumentBecomesADraftPage() {
        openScanner(Rect(40, 30, 280, 210))
        cameraWithScanningBehindTheLicenceCheck()

        // The document is held still in the streamed preview until the auto-snap takes the
        // picture and the page is saved. The scanner stays open for more pages, so a document
        // still held there is snapped again later; the first page is the one checked.
        awaitUntil { session.pages.value.isNotEmpty() }

        val page = session.pages.value.first()
        assertTrue(File(dir, page.pageId).resolve("original_image").exists())
        awaitUntil { database.pageDao().getPagesForDocumentSync("").isNotEmpty() }
        assertEquals(page.pageId, database.pageDao().getPagesForDocumentSync("").first().pageId)
    }

    @Test
    fun showsTheDetectionStatusAndThePageCountAfterTheShutter() {
        ShadowGalleroCameraXView.setStreaming(false)
        openScanner(Rect(100, 75, 220, 165))
        val camera = cameraWithScanningBehindTheLicenceCheck()

        ShadowGalleroCameraXView.feedFrame(camera)
        awaitUntil { shows("Move closer") }

        compose.onNodeWithContentDescription("Take picture").performClick()
        // Done is enabled again once the page is saved.
        awaitUntil { shows("1") && compose.onAllNodes(hasContentDescription("Done") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, session.pages.value.size)

        compose.onNodeWithContentDescription("Done").performClick()
        assertTrue(recorder.await().single() is PreviewRoute)
    }

    @Test
    fun leavingWithPagesAsksAndDiscardsThem() {
        openScanner(Rect(40, 30, 280, 210))
        compose.onNodeWithContentDescription("Take picture").performClick()
        awaitUntil { session.pages.value.isNotEmpty() }

        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithText("Discard").performClick()

        assertEquals(listOf(StaticRoute.back), recorder.await())
        assertTrue(session.pages.value.isEmpty())
    }

    @Test
    fun autoSnapToggleStoresTheSetting() {
        openScanner(Rect(40, 30, 280, 210))

        compose.onNodeWithText("Auto-snap").performClick()

        awaitUntil { !runBlocking { settings.primaryOption.first() } }
    }
}
