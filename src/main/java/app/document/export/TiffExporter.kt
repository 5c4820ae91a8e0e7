/*
 * Writes a document as a single binarized TIFF named after the document. Each page's DOCUMENT
 * image is resolved to a local file. A buffered generation is opened with compression tuned for
 * binary documents and a binarization filter. The pages are added in order, generation is ended to
 * get the bytes, and the bytes are written through the writer's file IO processor. Any IOException
 * is logged, the target file deleted and the exception rethrown.
 */
package app.document.export

import android.net.Uri
import androidx.core.net.toFile
import app.context.SharingStorage
import app.pages.ImageKind
import app.pages2.PageImageRepository
import app.ocr3.Document2
import app.repository.DocumentsRepository
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.tiff.model.Binarization
import io.gallero.sdk.tiff.model.TiffGeneratorParameters
import java.io.File
import java.io.IOException

class TiffExporter(
    sharingDocumentStorage: SharingStorage,
    documentsRepository: DocumentsRepository,
    private val pageFileStorage: PageImageRepository,
    val tiffGenerator: io.gallero.sdk.tiff.TIFFWriter
) : DocumentExporter(sharingDocumentStorage, documentsRepository) {
    override fun writeDocument(targetFolder: File, document: Document2): List<Uri> {
        targetFolder.mkdirs()
        val targetFile = File(targetFolder, "${document.documentName}.tiff")
        val pagePaths = document.pages.map {
            // toFile accepts only file-scheme URIs; any other scheme throws
            // IllegalArgumentException.
            pageFileStorage.getPageUri(it.pageId, ImageKind.DOCUMENT).toFile()
        }.toTypedArray()

        val tiffParams = TiffGeneratorParameters.default().let {
            it.copy(
                compression = TiffGeneratorParameters.binaryDocumentOptimizedCompression,
                binarizationFilter = GalleroBinarizationFilter()
            )
        }


        try {
            // When beginGenerationToBuffer returns false the whole block is skipped and no TIFF
            // bytes are written.
            if (tiffGenerator.tiffGenerator.beginGenerationToBuffer(tiffParams)) {
                // A page that cannot be added stops the export without writing the file
                for (p in pagePaths) if (!tiffGenerator.tiffGenerator.addPageFromFile( p.absolutePath, Binarization.ENABLED_IF_BINARIZATION_FILTER_SET)) {
                    throw IOException("Page ${p.name} could not be added to the TIFF")
                }
                val tiffData = tiffGenerator.tiffGenerator.endGenerationToBuffer()
                    ?: throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")

                tiffGenerator.fileIOProcessor.openOutputStream(targetFile).use { it.write(tiffData) }
            }

        } catch (e: IOException) {
            // IOExceptions are logged and rethrown; any partial file is removed.
            tiffGenerator.logger.logException(e)
            targetFile.delete()
            throw e
        }

        return listOf(Uri.fromFile(targetFile))
    }
}
