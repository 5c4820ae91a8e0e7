package app.document.export

import android.net.Uri
import app.context.SharingStorage
import app.ocr.UrisInput
import app.ocr2.OcrOptions
import app.ocr2.OcrProcessor
import app.ocr3.Document2
import app.pages.ImageKind
import app.pages2.PageImageRepository
import app.repository.DocumentsRepository
import binarizer.BitmapBinarizer
import dispatch.Dispatchers
import fileio.FileIoProcessor
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ocr.model.Page as OCRPageResult
import java.io.File

/**
 * Writes a document's recognised text into "<name>.txt": the text of each OCR page result, in
 * page order, a blank line between pages. The results set in ocrResults are used when there are
 * any (they are cleared after each export); otherwise the document's page images are recognised
 * with the SDK's OCR, which finds no text when OCR is not licensed.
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
        targetFile.writeText(ocrResults.ifEmpty { recognise(document) }.joinToString("\n\n") { it.text })
        ocrResults = listOf()
        return listOf(Uri.fromFile(targetFile))
    }

    private fun recognise(document: Document2): List<OCRPageResult> {
        val sdk = GalleroSDK.sdkComponent ?: return emptyList()
        val blobs = sdk.provideAssetLoader()
        val images = document.pages.map { pageFileStorage.getPageUri(it.pageId, ImageKind.DOCUMENT) }
        return OcrProcessor(
            sdk.sapManagerProvider.get() as SapManager,
            blobs.installedLanguages(),
            blobs.settingsStorage,
            pageFileStorage,
            sdk.contextProvider.get() as FileIoProcessor,
            sdk.ocrOptionsProvider.get() as OcrOptions,
            Dispatchers.provider.get() as BitmapBinarizer,
            UrisInput(images, false)
        ).process().pages
    }
}
