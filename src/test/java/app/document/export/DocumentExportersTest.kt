package app.document.export

import android.graphics.Bitmap
import android.graphics.Color
import androidx.room.Room
import app.context.ContextHolder
import app.ocr.EngineMode
import app.ocr.UrisInput
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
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
import android.preference.PreferenceManager
import binarizer.BitmapBinarizer
import blob.AssetLoader
import blob.AssetRepository
import composer.DocumentStoreHelper
import documentstore.DocumentStore
import engine.OcrResult
import fileio.PlainFileIoProcessor
import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.entity.Document
import io.gallero.sdk.tiff.TIFFWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import ocrmodel.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.PreferencesSource
import storage.ApplicationSettingsStorage
import storage.ImageFormat
import testing.picture
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.util.Date
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentExportersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val documents = DocumentRepositoryImpl(database.documentDao(), PageRepositoryImpl(database.pageDao()), Dispatchers.IO)
    private val fileIo = PlainFileIoProcessor(app)
    private val options = ImageOptions(80, ImageFormat.JPG, true, 1000)
    private val pageDirs = SdkFilesDirProvider(app, options, 1)
    private val pageImages = PageImageRepository(PageScanner(StubDocumentScanner(null), pageDirs, options, fileIo), pageDirs, fileIo)
    private val sharing = ContextHolder(app)

    @After
    fun close() = database.close()

    private fun savedDocument(pageCount: Int, image: Bitmap = picture(30, 20, Color.LTGRAY)): String = runBlocking {
        val pages = (1..pageCount).map { n ->
            pageImages.savePage(image, "p$n", ImageKind.DOCUMENT)
            Page2("p$n", listOf<android.graphics.PointF>(), PageProcessingOptions.NO_FILTER, 0, null)
        }
        documents.saveDocument(Document2("doc", Date(1), "Scan", pages))
        "doc"
    }

    @Test
    fun tiffExportWritesOnePagePerSavedPage() {
        val id = savedDocument(3)

        val uris = runBlocking { TiffExporter(sharing, documents, pageImages, TIFFWriter(app, fileIo)).exportDocument(id) }

        val reader = ImageIO.getImageReadersByFormatName("tiff").next()
        reader.input = ImageIO.createImageInputStream(File(uris.single().path!!))
        assertEquals(3, reader.getNumImages(true))
    }

    @Test
    fun imageExportWritesOneJpegPerPage() {
        val id = savedDocument(2)

        val uris = runBlocking { ImageExporter(sharing, documents, pageImages).exportDocument(id) }

        assertEquals(listOf("Scan_1.jpg", "Scan_2.jpg"), uris.map { File(it.path!!).name })
        assertEquals(30, ImageIO.read(File(uris[0].path!!)).width)
    }

    /** A page with the words printed large, black on white, drawn with the JDK's headless java.awt. */
    private fun printed(words: String): Bitmap {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 640, 160)
            color = java.awt.Color.BLACK
            font = Font(Font.SANS_SERIF, Font.PLAIN, 48)
            drawString(words, 40, 100)
            dispose()
        }
        return Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888).apply {
            setPixels(image.getRGB(0, 0, 640, 160, null, 0, 640), 0, 640, 0, 0, 640, 160)
        }
    }

    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val settings = ApplicationSettingsStorage(app, preferences)

    /** The OCR run behind the licence check, on the saved pages "p1".."pN". */
    private fun runOcr(pageCount: Int, languages: Set<Language>, engineMode: EngineMode): OcrResult {
        val store = DocumentStore(app, preferences)
        val ocrContext = OcrContext(ContextHolder(app), BitmapBinarizer(), settings, store, fileIo, pageImages)
        val pageUris = (1..pageCount).map { pageImages.getPageUri("p$it", ImageKind.DOCUMENT) }
        return ocr.di.OcrProcessor(util.BitmapUtils2.getSapManager(), ocrContext, languages, store,
            DocumentStoreHelper(store, pageImages, fileIo), OcrOptions(false), Document(id = "ocr", name = "ocr.pdf"),
            UrisInput(pageUris, false, engineMode)).runOcr()
    }

    @Test
    fun tesseractReadsInTheLanguagesInstalledWhereTheReadmeSays() {
        savedDocument(1, printed("Quick brown fox"))
        File("/usr/share/tesseract-ocr").walk().first { it.name == "eng.traineddata" }
            .copyTo(File(settings.getBlobsDirectory(), "tessdata/tessdata/eng.traineddata"))
        val languages = AssetRepository(settings, app.assets, AssetLoader(settings, PreferencesSource(preferences), app.assets)).installedLanguages()

        val recognised = runOcr(1, languages, EngineMode.TESSERACT)

        assertEquals(setOf(Language.ENG), languages)
        assertEquals("Quick brown fox", recognised.pages.single().text.trim())
    }

    @Test
    fun textExportWritesTheRecognisedText() {
        val id = savedDocument(2, printed("Quick brown fox"))
        // The SDK's OCR engine reads the printed pages.
        val recognised = runOcr(2, emptySet(), EngineMode.GALLERO_OCR)
        val exporter = TextExporter(sharing, documents, pageImages).apply { ocrResults = recognised.pages }

        val uris = runBlocking { exporter.exportDocument(id) }

        assertEquals(2, recognised.pages.size)
        assertEquals("Quick brown fox\n\n\n\nQuick brown fox\n\n", File(uris.single().path!!).readText())
    }
}
