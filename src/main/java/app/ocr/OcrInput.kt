package app.ocr

import android.net.Uri
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.ocr.model.Page
import java.io.File

/**
 * What an OCR run reads (pages or image URIs), with the engine, the PDF settings, the file to
 * write (null: the document's default file) and OCR pages already recognised for its images.
 */
abstract class OcrInput {
    abstract fun getEngineMode(): EngineMode

    abstract fun getOutputFile(): File?

    abstract fun getPdfConfig(): PdfConfiguration?

    abstract fun getInputCount(): Int

    abstract fun getSourceOcrPages(): List<*>

    fun getPageCount(): Int = getInputCount()
}

/**
 * Kotlin callers' form of the PagesInput constructor, with its defaults.
 */
fun PagesInput(
    pages: List<io.gallero.sdk.persistence.page.legacy.Page>,
    engineMode: EngineMode = EngineMode.GALLERO_OCR,
    pdfConfig: PdfConfiguration?,
    outputFile: File? = null,
    sourceOcrPages: List<Page> = emptyList()
): PagesInput = PagesInput(pages, engineMode, pdfConfig, outputFile, sourceOcrPages, 0)

/**
 * Kotlin callers' form of the UrisInput constructor, with its defaults.
 */
fun UrisInput(
    uris: List<Uri>,
    encryptedInput: Boolean,
    engineMode: EngineMode = EngineMode.GALLERO_OCR,
    pdfConfig: PdfConfiguration? = null,
    outputFile: File? = null,
    sourceOcrPages: List<Page> = emptyList()
): UrisInput = UrisInput(ArrayList(uris), encryptedInput, engineMode, pdfConfig, outputFile, sourceOcrPages, 0)
