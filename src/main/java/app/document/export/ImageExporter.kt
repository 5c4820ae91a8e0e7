package app.document.export

import android.net.Uri
import androidx.core.net.toFile
import app.context.SharingStorage
import app.ocr3.Document2
import app.pages.ImageKind
import app.pages2.PageImageRepository
import app.repository.DocumentsRepository
import java.io.File

/**
 * Writes each page's document image as "<name>_<n>.jpg" (n from 1, in page order). A page
 * whose image file is missing is left out.
 */
class ImageExporter(
    sharingDocumentStorage: SharingStorage,
    documentsRepository: DocumentsRepository,
    private val pageFileStorage: PageImageRepository
) : DocumentExporter(sharingDocumentStorage, documentsRepository) {
    override fun writeDocument(targetFolder: File, document: Document2): List<Uri> {
        targetFolder.mkdirs()
        return document.pages.mapIndexedNotNull { index, page ->
            val source = pageFileStorage.getPageUri(page.pageId, ImageKind.DOCUMENT).toFile()
            if (!source.exists()) return@mapIndexedNotNull null
            val targetFile = File(targetFolder, "${document.documentName}_${index + 1}.jpg")
            source.copyTo(targetFile, overwrite = true)
            Uri.fromFile(targetFile)
        }
    }
}
