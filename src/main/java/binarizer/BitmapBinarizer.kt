package binarizer

import android.graphics.Bitmap
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.imagefilters.OutputMode
import io.gallero.sdk.process.ImageProcessor

/**
 * Binarizes page images for OCR with the SDK's binarization filter, pure black and white or
 * [antialiased]. The source bitmap is left as it is.
 */
class BitmapBinarizer {
    fun binarize(bitmap: Bitmap, antialiased: Boolean): Bitmap {
        val processor = ImageProcessor(bitmap)
        try {
            return processor.applyFilter(
                GalleroBinarizationFilter(if (antialiased) OutputMode.ANTIALIASED else OutputMode.BINARY)
            ).processedBitmap() ?: bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        } finally {
            processor.dispose()
        }
    }
}
