/*
 * Writes the PDF through a native generator that is begun on a stream opened by the file
 * processor, fed one bitmap per page and then ended. The generator is disposed in every case, and
 * the document's size is read from the finished file.
 */
package composer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.pages.ImageKind
import app.pages2.PageImageRepository
import documentstore.DocumentStore
import fileio.FileIoProcessor
import io.gallero.pdf.JniPdfGenerator
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import java.io.File

/**
 * The simple composer: writes the pages, or the image files, into one PDF page each, in order.
 * Pages use their document image, or the original when there is none; a page or file with no
 * image is left out.
 */
class DocumentStoreHelper(
    private val documentStoreStrategy: DocumentStore,
    private val pageFileStorage: PageImageRepository,
    private val fileIOProcessor: FileIoProcessor
) : Composer {
    override fun compose(document: Document, strategy: ComposeStrategy) {
        // Without a file from the strategy, the document store's default file is used, and its
        // folder is created first.
        val outputFile = strategy.outputFile
            ?: documentStoreStrategy.createDocumentFile(docId = document.id, name = document.name)
        val generator = JniPdfGenerator()
        try {
            // endGeneration runs inside use, so the PDF is finished before the stream closes.
            fileIOProcessor.openOutputStream(outputFile).use { stream ->
                generator.beginGeneration(stream, strategy.pdfConfig ?: PdfConfiguration.default())
                when (strategy) {
                    is StoreStrategy -> strategy.pages.forEach { page ->
                        val documentFile = File(pageFileStorage.getPageUri(page.pageId, ImageKind.DOCUMENT).path!!)
                        val file = if (documentFile.exists()) documentFile
                        else File(pageFileStorage.getPageUri(page.pageId, ImageKind.ORIGINAL).path!!)
                        if (file.exists()) addBitmap(generator, fileIOProcessor.decodeBitmap(file, null))
                    }
                    is StoreStrategyWithLanguage -> strategy.uris.forEach { uri ->
                        val file = File(uri.path!!)
                        if (file.exists()) {
                            // Encrypted files must be decoded by the file processor; plain files
                            // are decoded directly.
                            if (strategy.encrypted) addBitmap(generator, fileIOProcessor.decodeBitmap(file, null))
                            else addBitmap(generator, BitmapFactory.decodeFile(file.path))
                        }
                    }
                }
                generator.endGeneration()
            }
        } finally {
            // Frees the native generator even when a decode throws partway through.
            generator.dispose()
        }
        // Read after the stream is closed, so the size counts every byte written.
        document.size = outputFile.length()
    }

    private fun addBitmap(generator: JniPdfGenerator, bitmap: Bitmap?) {
        // A missing file is skipped, but a file that exists and fails to decode stops the whole
        // compose.
        if (bitmap == null) throw BitmapAccessException("Cannot decode an image for PDF page.")
        generator.addPageBitmap(bitmap, 0)
        // Recycled as soon as it is added, so page bitmaps are decoded and freed one at a time.
        bitmap.recycle()
    }
}
