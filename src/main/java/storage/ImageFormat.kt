package storage

import android.graphics.Bitmap

/**
 * The format the SDK stores page images in, with the file name extension it adds.
 */
enum class ImageFormat(@JvmField val extension: String, @JvmField val compressFormat: Bitmap.CompressFormat) {
    JPG(".jpg", Bitmap.CompressFormat.JPEG)
}
