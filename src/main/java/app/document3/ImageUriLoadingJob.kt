/*
 * Turns each image URI into a new session page, in list order and one at a time. For every URI it
 * reads the EXIF rotation from one stream and decodes the image from a second. It then rotates the
 * image and shrinks it so its longer side is at most 4096 pixels. The result goes to
 * CreatePageFromBitmap on the session's IO context, and a URI whose read fails is logged and
 * skipped.
 */
package app.document3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import io.gallero.sdk.util.log.LoggerProvider
import java.io.IOException
import kotlinx.coroutines.withContext

 suspend fun ImageUriLoadingJob(
    session: DraftScanningSession,
    imageUris: List<Uri>,
) {
    for (uri in imageUris) {
        val bitmap = session.appContext.contentResolver.let { contentResolver ->
            try {
                val orientation = null ?: 0
                // Reading EXIF consumes this stream, so the image itself is decoded from a second
                // stream opened on the same URI below.
                contentResolver.openInputStream(uri).use { input ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ExifInterface(input!!).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED
                        ).let {
                            // Only the three plain rotation tags map to degrees; any other tag,
                            // including flipped or undefined ones, counts as 0 and leaves the
                            // image unturned.
                            when (it) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                        }
                    } else {
                        // Below API 24 (N) the EXIF tag is not read here, so images are taken as
                        // upright.
                        orientation
                    }
                }.let { exifOrientation ->

                    contentResolver.openInputStream(uri)?.use { ins ->
                        BitmapFactory.decodeStream(ins)?.let {
                            if (exifOrientation == 0) {
                                if (
                                    it.width > 4096 ||
                                    it.height > 4096
                                ) {
                                    // Scales by the longer side. For example, 8000x6000 gives
                                    // 4096/8000 = 0.512 and a 4096x3072 result, so the aspect
                                    // ratio is kept.
                                    val ratio = 4096f /
                                            if (it.width > it.height) {
                                                it.width.toFloat()
                                            } else {
                                                it.height.toFloat()
                                            }

                                    val matrix = Matrix()
                                    matrix.postScale(ratio, ratio)

                                    Bitmap.createBitmap(
                                        it,
                                        0,
                                        0,
                                        it.width,
                                        it.height,
                                        matrix,
                                        false
                                    )
                                } else {
                                    it
                                }
                            } else {
                                // The rotation is set about the bitmap centre before the scale is
                                // appended. createBitmap fits the output to the transformed
                                // bounds, so a 90 or 270 turn swaps width and height.
                                val matrix = Matrix()
                                if (exifOrientation != 0) {
                                    matrix.setRotate(
                                        exifOrientation.toFloat(),
                                        it.width / 2f,
                                        it.height / 2f
                                    )
                                }

                                if (
                                    it.width > 4096 ||
                                    it.height > 4096
                                ) {
                                    // The size is checked on the unrotated bitmap; a quarter turn
                                    // keeps the same longer side, so the same ratio holds. For
                                    // example, 3000x6000 gives 4096/6000 ≈ 0.683.
                                    val ratio =
                                        4096 / if (it.width > it.height) {
                                            it.width.toFloat()
                                        } else {
                                            it.height.toFloat()
                                        }
                                    matrix.postScale(ratio, ratio)
                                }

                                Bitmap.createBitmap(
                                    it,
                                    0,
                                    0,
                                    it.width,
                                    it.height,
                                    matrix,
                                    false
                                )
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // An IOException while opening or reading either stream drops only this URI, and
                // the loop goes on with the next.
                LoggerProvider.logger.logException(e)
                null
            }
        }

        // A null bitmap, from a second stream that could not be opened or an image that could not
        // be decoded, adds no page.
        bitmap?.let {
            withContext(session.ioScope) {
                CreatePageFromBitmap(
                    session = session,
                    bitmap = it
                )
            }
        }
    }
}
