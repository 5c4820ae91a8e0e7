/*
 * Builds the PDF pipeline by hand over the Robolectric app. Page images are saved through
 * PageImageRepository into the app's files, DocumentStoreHelper composes saved pages into a PDF,
 * and P2ComposerFactory chooses among an OCR, a plain and a JPEG composer. The tests check one PDF
 * page per saved image and the document size set to the file length. They also check the factory's
 * choice for several names, OCR states and sizes, and that GalleroPdfGenerator makes no PDF when
 * the licence is refused.
 */
package io.gallero.sdk.process

import android.graphics.Color
import android.preference.PreferenceManager
import app.context.ContextHolder
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
import app.pages.ImageKind
import app.pages.ImageOptions
import app.pages2.PageImageRepository
import app.pages2.PageScanner
import app.pages2.SdkFilesDirProvider
import binarizer.BitmapBinarizer
import blob.AssetLoader
import blob.AssetRepository
import compose.DocumentComposer
import compose.PageComposer
import composer.DocumentStoreHelper
import composer.StoreStrategy
import documentstore.DocumentStore
import fileio.PlainFileIoProcessor
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.util.device.DeviceUtils
import ocrmodel.OcrStatus
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.PreferencesSource
import storage.ApplicationSettingsStorage
import storage.ImageFormat
import testing.picture
import util.BitmapUtils2
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleroPdfGeneratorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val fileIo = PlainFileIoProcessor(app)
    private val options = ImageOptions(80, ImageFormat.JPG, true, 1000)
    private val pageDirs = SdkFilesDirProvider(app, options, 1)
    private val pageImages = PageImageRepository(PageScanner(StubDocumentScanner(null), pageDirs, options, fileIo), pageDirs, fileIo)
    private val documentStore = DocumentStore(app, preferences)
    /**
     * Properties initialise in declaration order, so the store, repository and file processor
     * exist before this composer takes them.
     */
    private val simpleComposer = DocumentStoreHelper(documentStore, pageImages, fileIo)

    /**
     * Saves a 40 x 60 white image under each id page1 to pageN and returns a Page for each id,
     * with an empty list and status OK.
     */
    private fun savedPages(count: Int) = (1..count).map { n ->
        pageImages.savePage(picture(40, 60, Color.WHITE), "page$n", ImageKind.DOCUMENT)
        Page("page$n", listOf(), DocumentDetectionStatus.OK)
    }

    @Test
    fun simpleComposerWritesOnePdfPagePerPageImage() {
        val document = Document(id = "doc", name = "doc.pdf")
        val output = File(app.cacheDir, "out.pdf")

        simpleComposer.compose(document, StoreStrategy(savedPages(3), PdfConfiguration(), output))

        // ISO-8859-1 maps every byte to one character, so binary streams in the PDF cannot break
        // the decoding.
        val pdf = String(output.readBytes(), Charsets.ISO_8859_1)
        // The word boundary keeps /Type /Pages, the page tree node, out of the count.
        assertEquals(3, Regex("/Type /Page\\b").findAll(pdf).count())
        assertEquals(output.length(), document.size)
    }

    /**
     * Declared after a test but, like every property, set up when JUnit creates the test instance,
     * before any test method runs.
     */
    private val settings = ApplicationSettingsStorage(app, preferences)
    private val blobs = AssetRepository(settings, app.assets, AssetLoader(settings, PreferencesSource(preferences), app.assets))
    private val ocrContext = OcrContext(ContextHolder(app), BitmapBinarizer(), settings, documentStore, fileIo, pageImages)

    @Test
    fun composerFactoryChoosesByNameOcrStatusAndSize() {
        val ocrComposer = processing.OcrProcessor(blobs, ocrContext, simpleComposer, BitmapUtils2.getSapManager(), OcrOptions(false))
        val jpegComposer = DocumentComposer(documentStore, pageImages)
        val factory = P2ComposerFactory(DeviceUtils(app), ocrComposer, simpleComposer, jpegComposer)

        // An upper-case JPEG extension still picks the JPEG composer, even with OCR pending.
        assertSame(jpegComposer, factory.composerForDocument(Document(name = "Scan.JPEG", ocrStatus = OcrStatus.PENDING)))
        assertSame(ocrComposer, factory.composerForDocument(Document(name = "scan.pdf", ocrStatus = OcrStatus.PENDING_FORCED)))
        assertSame(simpleComposer, factory.composerForDocument(Document(name = "scan.pdf")))
        // A document with a size set gets a composer that need only be some PageComposer.
        assertTrue(factory.composerForDocument(Document(name = "scan.pdf", size = 10)) is PageComposer)
    }

    @Test
    fun withTheLicenceRefusedNoPdfIsMade() {
        val generator = GalleroPdfGenerator(app, fileIo, ocrContext, documentStore, blobs, simpleComposer,
            OcrOptions(false), BitmapUtils2.getSapManager())
        val pages = savedPages(2).toTypedArray()
        val output = File(app.cacheDir, "refused.pdf")

        // The in-memory overload fails with null, the file overload with false.
        assertNull(generator.generateFromPages(pages, PdfConfiguration()))
        assertFalse(generator.generateFromPages(pages, output, PdfConfiguration()))
        assertFalse(output.exists())
    }
}
