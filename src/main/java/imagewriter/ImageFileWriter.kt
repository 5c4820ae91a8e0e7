/*
 * Encodes bitmaps into files opened through the given FileIo, using the options' format and
 * quality. Previews are first scaled so their longer side fits maxSize, and the other save and
 * write methods forward to these two.
 */
package imagewriter

import android.graphics.Bitmap
import app.pages.ImageOptions
import fileio.FileIo
import java.io.File

/**
 * Writes page images in the configured format and quality; previews are scaled down to fit
 * [ImageOptions.maxSize].
 */
open class ImageFileWriter(private val options: ImageOptions, private val fileIo: FileIo) {
    fun saveImage(file: File, bitmap: Bitmap) {
        // use closes the stream even when compress throws.
        fileIo.openOutputStream(file).use { bitmap.compress(options.format.compressFormat, options.quality, it) }
    }

    fun savePreview(file: File, bitmap: Bitmap) {
        // Example: maxSize 1000 and a 4000 x 3000 bitmap give 0.25, so the preview is 1000 x 750;
        // a ratio of 1 or more keeps the bitmap as it is.
        val ratio = options.maxSize.toDouble() / maxOf(bitmap.width, bitmap.height)
        if (ratio >= 1.0) return saveImage(file, bitmap)
        val preview = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
        saveImage(file, preview)
        // createScaledBitmap may hand back the source itself, so only a new copy is recycled and
        // the caller's bitmap stays usable.
        if (preview !== bitmap) preview.recycle()
    }

    fun saveBitmap(file: File, bitmap: Bitmap) = saveImage(file, bitmap)

    fun writeFile(file: File, bitmap: Bitmap) = saveImage(file, bitmap)

    fun writePreview(file: File, bitmap: Bitmap) = savePreview(file, bitmap)
}
