package app.document.export

import android.net.Uri
import app.context.SharingStorage
import app.ocr3.Document2
import app.pages2.PageImageRepository
import app.repository.DocumentsRepository
import io.gallero.sdk.ocr.model.Page as OCRPageResult
import java.io.File

/**
 * Writes a document's recognised text into "<name>.txt": the text of each OCR page result, in
 * page order, a blank line between pages. Set ocrResults before writeDocument; they are cleared
 * after each export.
 */
class TextExporter(
    sharingDocumentStorage: SharingStorage,
    documentsRepository: DocumentsRepository,
    private val pageFileStorage: PageImageRepository
) : DocumentExporter(sharingDocumentStorage, documentsRepository) {
    var ocrResults: List<OCRPageResult> = listOf()

    override fun writeDocument(targetFolder: File, document: Document2): List<Uri> {
        targetFolder.mkdirs()
        val targetFile = File(targetFolder, "${document.documentName}.txt")
        targetFile.writeText(ocrResults.joinToString("\n\n") { it.text })
        ocrResults = listOf()
        return listOf(Uri.fromFile(targetFile))
    }
}
