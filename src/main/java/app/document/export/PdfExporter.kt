/*
 * Writes a document as one A4 PDF, either from plain image pages or, when ocrEnabled is set, with
 * OCR pages built from ocrResults. Callers must set ocrResults before exporting with OCR on. The
 * list is cleared only after a successful write, so each OCR export needs fresh results. The
 * generator's output file is copied to the document name plus ".pdf" in the target folder and then
 * deleted.
 */
package app.document.export

import android.net.Uri
import app.context.SharingStorage
import app.ocr3.Document2
import app.repository.DocumentsRepository
import io.gallero.pdf.model.PageSize
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.process.PdfGenerator
import io.gallero.sdk.ocr.model.Page as OCRPageResult
import java.io.File
import java.io.IOException

class PdfExporter(
    sharingDocumentStorage: SharingStorage,
    documentsRepository: DocumentsRepository,
    private val pdfGenerator: PdfGenerator
) : DocumentExporter(sharingDocumentStorage, documentsRepository) {
    var ocrEnabled: Boolean = false
    var ocrResults: List<OCRPageResult> = listOf()

    @Throws(IOException::class)
    override fun writeDocument(targetFolder: File, document: Document2): List<Uri> {
        val pages = document.pages
        val result: File?
        if (ocrEnabled) {
            val sdkPages = pages.map { it.toPage() }
            val config = PdfConfiguration.default().let {
                it.copy(pageSize = PageSize.A4)
            }
            // Runs after the pages are mapped; an empty result list fails with
            // IllegalStateException before the generator is called.
            check(ocrResults.isNotEmpty()) { "Trying to generate PDF with OCR pages, but no OCR results were provided" }
            result = pdfGenerator.generateWithOcrPagesFromPages(sdkPages, config, ocrResults)
        } else {
            val sdkPages = pages.map { it.toPage() }
            val config = PdfConfiguration.default().let {
                it.copy(pageSize = PageSize.A4)
            }
            result = pdfGenerator.generateFromPages(sdkPages.toTypedArray(), config)
        }

        targetFolder.mkdirs()
        val targetFile = File(targetFolder, "${document.documentName}.pdf")

        // A null result means no PDF was generated (the generator refused it): there is nothing
        // to share.
        if (result == null) {
            throw IOException("The PDF could not be generated")
        }
        // overwrite = true replaces a PDF of the same name left by an earlier export.
        result.copyTo(targetFile, overwrite = true)
        result.delete()

        ocrResults = listOf()
        return listOf(Uri.fromFile(targetFile))
    }

}
