package app.processing

import android.graphics.Bitmap
import app.pages.ImageKind
import app.pages2.PageImageRepository
import fileio.FileIoProcessor
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.process.ImageProcessor

/**
 * Renders a stored page's images with the SDK image processor: the filtered document image and
 * rotated copies.
 */
class DocumentImageManager(
    val fileIOProcessor: FileIoProcessor,
    val pageImageStorage: PageImageRepository,
    val documentScanner: DocumentScanner,
) {
    /**
     * Writes the page's unfiltered document image, with [filter] applied (none: unchanged), as its
     * document image and returns the page carrying that filter.
     */
    fun process(page: Page, filter: ParametricFilter?): Page {
        val unfiltered = PageImageRepository.loadBitmap(pageImageStorage, page.pageId, ImageKind.UNFILTERED_DOCUMENT)
            ?: throw BitmapAccessException("Unable to read unfiltered document image")
        val processor = ImageProcessor(unfiltered)
        val documentImage = try {
            filter?.let { processor.applyFilter(it) }
            processor.processedBitmap()
                ?: throw BitmapAccessException("Unable to save document image")
        } finally {
            processor.dispose()
            unfiltered.recycle()
        }
        pageImageStorage.savePage(documentImage, page.pageId, ImageKind.DOCUMENT)
        documentImage.recycle()
        return page.copy(parametricFilters = listOfNotNull(filter))
    }

    /**
     * Stores [image] turned clockwise by [angle] degrees (0, 90, 180 or 270) as the page's [kind]
     * image; [image] itself is left as it is.
     */
    fun saveRotatedImage(image: Bitmap, angle: Int, pageId: String, kind: ImageKind) {
        val processor = ImageProcessor(image).rotate(angle)
        val rotated = try {
            processor.processedBitmap() ?: throw BitmapAccessException("Unable to rotate image")
        } finally {
            processor.dispose()
        }
        pageImageStorage.savePage(rotated, pageId, kind)
        rotated.recycle()
    }
}
