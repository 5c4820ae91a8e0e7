/*
 * Exercises SharingDialogViewModel with real exporters over a SavedDocuments fixture. Each
 * export's outcome is caught as the routes it sends on a shared EventChannel, which a
 * RouteRecorder collects. A successful export must send a single ShareFilesRoute whose URIs point
 * at files under the external cache's sharing/doc directory. A failed one must send
 * StaticRoute.sharingFailed and leave no file behind. JPG, TIFF, PDF and OCR text are covered,
 * plus failures from a missing page image, the refused licence and an unknown document.
 */
package io.gallero.demo.documentscanner.ui.component.sharing

import android.net.Uri
import android.preference.PreferenceManager
import androidx.core.net.toFile
import app.context.ContextHolder
import app.document.export.ImageExporter
import app.document.export.PdfExporter
import app.document.export.TextExporter
import app.document.export.TiffExporter
import app.events.EventChannel
import app.navigation.ShareFilesRoute
import app.navigation.StaticRoute
import app.pages.ImageKind
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
import binarizer.BitmapBinarizer
import blob.AssetLoader
import blob.AssetRepository
import composer.DocumentStoreHelper
import documentstore.DocumentStore
import io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel.SharingAction
import io.gallero.sdk.process.GalleroPdfGenerator
import io.gallero.sdk.tiff.TIFFWriter
import java.io.File
import kotlinx.coroutines.Dispatchers
import io.gallero.sdk.GalleroSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PreferencesSource
import storage.ApplicationSettingsStorage
import testing.RouteRecorder
import testing.SavedDocuments
import util.BitmapUtils2

/** Exports from the sharing dialog: each format's files are written and handed to the share chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharingDialogViewModelTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own saved documents, channel
     * and recorder.
     */
    private val saved = SavedDocuments()
    private val app = saved.app
    private val channel = EventChannel()
    /**
     * The recorder listens on the same channel that the view model sends to. It is closed after
     * each test.
     */
    private val recorder = RouteRecorder(channel)

    @After
    fun close() = recorder.close()

    /**
     * Each call wires a fresh view model. The PDF exporter gets a generator that is built with
     * OCR, assets and the SDK's licence manager, which is what decides the PDF case.
     */
    private fun viewModel(): SharingDialogViewModel {
        val sharing = ContextHolder(app)
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val settings = ApplicationSettingsStorage(app, preferences)
        val store = DocumentStore(app, preferences)
        val composer = DocumentStoreHelper(store, saved.pageImages, saved.fileIo)
        val pdfGenerator = GalleroPdfGenerator(
            app, saved.fileIo, OcrContext(sharing, BitmapBinarizer(), settings, store, saved.fileIo, saved.pageImages), store,
            AssetRepository(settings, app.assets, AssetLoader(settings, PreferencesSource(preferences), app.assets)), composer,
            OcrOptions(false), BitmapUtils2.getSapManager()
        )
        return SharingDialogViewModel(
            channel,
            PdfExporter(sharing, saved.documents, pdfGenerator),
            TextExporter(sharing, saved.documents, saved.pageImages),
            ImageExporter(sharing, saved.documents, saved.pageImages),
            TiffExporter(sharing, saved.documents, saved.pageImages, TIFFWriter(app, saved.fileIo)),
            Dispatchers.IO
        )
    }

    /**
     * Saves a two-page document and exports it. single() fails the test unless exactly one route
     * arrives, and the cast fails unless that route is a share. The shared URIs are then mapped
     * back to files by their path.
     */
    private fun share(format: ExportFormat): List<File> {
        viewModel().onAction(SharingAction.Export(saved.save(2), format))
        return ((recorder.await().single() as ShareFilesRoute).fileUris as List<*>).map { File((it as Uri).path!!) }
    }

    @Test
    fun jpgWritesThePageImagesAndSharesThem() {
        val files = share(ExportFormat.JPG)

        // One JPG is written per page, numbered in page order.
        assertEquals(listOf("Scan_1.jpg", "Scan_2.jpg"), files.map { it.name })
        assertEquals(listOf(true, true), files.map { it.exists() })
        assertEquals(File(app.externalCacheDir, "sharing/doc"), files[0].parentFile)
    }

    @Test
    fun tiffWritesOneFileAndSharesIt() {
        val file = share(ExportFormat.TIFF).single()

        assertEquals("Scan.tiff", file.name)
        // A TIFF file starts with "MM" when it is written big-endian.
        assertEquals("MM", String(file.readBytes(), 0, 2))
    }

    @Test
    fun tiffWithAPageImageMissingReportsSharingFailed() {
        val documentId = saved.save(2)
        // Deletes the second page's document image so that the TIFF writer has a page it cannot
        // read.
        saved.pageImages.getPageUri("p2", ImageKind.DOCUMENT).toFile().delete()
        viewModel().onAction(SharingAction.Export(documentId, ExportFormat.TIFF))

        assertEquals(listOf(StaticRoute.sharingFailed), recorder.await())
        // The failure leaves no partial TIFF in the sharing directory.
        assertFalse(File(app.externalCacheDir, "sharing/doc/Scan.tiff").exists())
    }

    @Test
    fun pdfWithTheLicenceRefusedReportsSharingFailed() {
        viewModel().onAction(SharingAction.Export(saved.save(2), ExportFormat.PDF))

        // The generator refuses (null), so nothing is shared.
        assertEquals(listOf(StaticRoute.sharingFailed), recorder.await())
        // The refused PDF also leaves no file behind.
        assertFalse(File(app.externalCacheDir, "sharing/doc/Scan.pdf").exists())
    }

    @Test
    fun ocrTextWritesTheRecognisedTextAndSharesIt() {
        GalleroSDK(app)
        val file = share(ExportFormat.OCR_TEXT).single()

        // OCR is refused without a licence, so the pages give no text.
        assertEquals("Scan.txt", file.name)
        // The file is still written and shared even though its text is empty.
        assertEquals("", file.readText())
    }

    @Test
    fun aFailedExportReportsSharingFailed() {
        // No document was saved under this id, so the JPG export cannot find its pages.
        viewModel().onAction(SharingAction.Export("missing", ExportFormat.JPG))

        assertEquals(listOf(StaticRoute.sharingFailed), recorder.await())
    }
}
