package app.document3

import android.graphics.BitmapFactory
import app.pages2.PageImageRepository
import app.pages2.ScanConfiguration
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.page.legacy.Page

/**
 * Stores a captured JPEG as a new page (original, document and unfiltered images with previews)
 * in this repository's page directory.
 */
fun PageImageRepository.createPage(imageData: ByteArray, configuration: ScanConfiguration): Page {
    val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
        ?: throw BitmapAccessException("Unable to decode the captured image")
    val page = pageWriter.createPage(bitmap, configuration, storage)
    bitmap.recycle()
    return page
}
