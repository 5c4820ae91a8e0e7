package app.document3

import android.graphics.PointF
import app.ocr3.Page2
import app.pages.ImageKind
import app.pages2.PageImageRepository
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import java.io.File
import kotlin.math.min

/**
 * Recalculates the document images of a page using the specified rotation and polygon
 * @param session [DraftScanningSession]
 * @param pageIndex position of the page within the session
 * @param rotation rotation of the page in degrees
 * @param polygon crop area
 */
suspend fun ReprocessPageJob(
    session: DraftScanningSession,
    pageIndex: Int,
    rotation: Int,
    polygon: List<PointF>
) {
    // pageIndex must be within the current pages. Otherwise this throws before anything changes.
    val page = session.pages.value[pageIndex]
    //Replace the page with a copy of its current state
    session.replacePage(pageIndex, Page2.copy(page))

    val oldPage = session.pages.value[pageIndex].toLegacyPage()
    // The rotation becomes negated whole quarter turns. Integer division truncates, so 100 counts
    // as one turn.
    var floor = -1 * (rotation / 90)
    var angle = floor
    val newPage = with(session.pageProcessor) {
        //Check if an image exists
        if (!File(pageImageStorage.getPageUri(oldPage.pageId, ImageKind.ORIGINAL).path!!).exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }

        // angle becomes (rotation / 90) * 90, brought into range by the step below. For example,
        // -90 becomes 270 and 450 becomes 90.
        angle *= -90
        if (angle < 0) {
            angle = 360 - (Math.abs(angle) % 360)
        } else {
            angle %= 360
        }

        // If the original can't be read, or cropping and rotating yields null, a
        // BitmapAccessException is thrown.
        PageImageRepository.loadBitmap(pageImageStorage, oldPage.pageId, ImageKind.ORIGINAL)?.let { originalImage ->
            ImageProcessor(originalImage).crop(polygon)?.rotate(angle)?.let { imageProcessor ->
                //Apply the document image size limit of the page
                if (oldPage.documentImageSizeLimit.run {
                        // The limit applies unless both sides are Int.MAX_VALUE. Images are
                        // resized to the smaller of the two sides.
                        height != Int.MAX_VALUE || width != Int.MAX_VALUE
                    }) {
                    oldPage.documentImageSizeLimit.run {
                        imageProcessor.resize(min(width, height))
                    }
                }
                // The unfiltered image is cropped, rotated and limited, but has no filters
                // applied.
                val preview = imageProcessor.processedBitmap() ?: throw BitmapAccessException("Unable to save unfiltered document image")
                pageImageStorage.savePage(preview, oldPage.pageId, ImageKind.UNFILTERED_DOCUMENT)
                preview.recycle()

                val documentImage = ImageProcessor(originalImage).apply {
                    crop(polygon)
                    when {
                        // The legacy filter is used only when the page has no parametric filters.
                        oldPage.parametricFilters.isEmpty() -> applyFilter(LegacyFilter(oldPage.filter.code))
                        else -> oldPage.parametricFilters.forEach { applyFilter(it) }
                    }
                    if (angle != 0) rotate(angle)

                    //Process original image
                    with(oldPage.documentImageSizeLimit) {
                        if (this.height != Int.MAX_VALUE || this.width != Int.MAX_VALUE) {
                            resize(min(width, height))
                        }
                    }
                }.processedBitmap() ?: throw BitmapAccessException("Unable to save document image")

                pageImageStorage.savePage(documentImage, oldPage.pageId, ImageKind.DOCUMENT)
                documentImage.recycle()

                // The stored original is replaced by its rotated version. Each image was saved
                // with a new preview, so no preview shows the old crop and rotation.
                saveRotatedImage(originalImage, angle, oldPage.pageId, ImageKind.ORIGINAL)
                originalImage.recycle()

                oldPage.copy(
                    polygon = polygon.takeIf {
                        // An empty polygon is kept as is. Otherwise it is rotated by the same
                        // angle as the images.
                        it.isNotEmpty()
                    }?.let { PolygonHelper.rotatePolygon(it, angle.toFloat()) } ?: polygon
                )
            }
        } ?: throw BitmapAccessException("Unable to crop and rotate")
    }

    // The new page state keeps the requested rotation, not the normalized angle.
    session.replacePage(
        pageIndex,
        newPage.toPageState(rotation, session.checkDocumentQuality(newPage.pageId, rotation))
    )
}
