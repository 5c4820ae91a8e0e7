/*
 * Reprocesses one page in three passes when the ImageProcessing feature is enabled, and does
 * nothing otherwise. First the original file is rotated and written back. It is then reopened and
 * cropped to the rotated polygon into the unfiltered file, which is filtered, downscaled to the
 * document size limit if needed, and written as the document image. Afterwards the page state,
 * polygon state, rotation and filter flows are updated. A null polygon or filter list keeps the
 * page's current one, and missing files or failed bitmaps end the task with an exception.
 */
package app.document2

import android.graphics.PointF
import app.features.Feature
import app.licensing.FeatureManager
import app.pages.ImageKind
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import java.io.File

/**
 * Holds the arguments for one processing run, which invoke passes unchanged to applyProcessing.
 */
class PageProcessingTask(
    val doc: PageHandle,
    val postRotation: ImageRotation,
    val _polygon: List<PointF>?,
    val _filters: List<ParametricFilter>?,
) : Function0<Unit> {

    private fun applyProcessing(
        pageHandle: PageHandle,
        rotation: ImageRotation,
        polygon: List<PointF>?,
        filters: List<ParametricFilter>?
    ) {
        if (FeatureManager.getInstance().isEnabled(Feature.ImageProcessing)) {

        // The four rotations are mapped to degrees, used both for rotating the polygon and for
        // rotating the original.
        var rot = when (rotation) {
            ImageRotation.NONE -> 0
            ImageRotation.CLOCKWISE_90 -> 90
            ImageRotation.CLOCKWISE_180 -> 180
            ImageRotation.CLOCKWISE_270 -> 270
        }

        val page = pageHandle.pageState.value

        // A null polygon falls back to the page's stored one; if both are null, the !! below
        // throws.
        val currentPolygon = if (polygon != null) polygon else page.polygon

        // The polygon is rotated by the same degrees as the original image so it still fits once
        // the rotation is written; an empty polygon passes through unchanged.
        val polygon_rotated =
            if (currentPolygon!!.isNotEmpty()) PolygonHelper.rotatePolygon(currentPolygon, rot) else currentPolygon

        val pageFileUri = pageHandle.pageFileWriter.getFileUri(
            page.uuid,
            pageHandle.document.uuid,
            ImageKind.ORIGINAL
        )

        val path = pageFileUri.path
        // When there is no original file on disk, FileAccessException is thrown and no file or
        // state changes.
        if (path != null && File(path).exists()) {

                // Every processor or bitmap that comes back null ends the run with
                // BitmapAccessException, possibly after earlier passes have already written files.
                val orgImageProc = PageHandle.createProcessor(pageHandle, pageFileUri)
                    ?: throw BitmapAccessException("Unable to process the page")
                with(orgImageProc) {
                    PageHandle.applyProcessing(
                        pageHandle,
                        this,
                        rotation = rot,
                    )
                    val oImage = processedBitmap()
                    oImage?.let {
                        pageHandle.pageFileWriter.writeBitmap(
                            oImage,
                            pageHandle.pageState.value.uuid,
                            pageHandle.document.uuid,
                            kind = ImageKind.ORIGINAL
                        )
                        oImage.recycle()
                    } ?: throw BitmapAccessException("Unable to process the page")
                }

                // The original URI is opened again after the first pass rewrote it, so cropping
                // works on the rotated image.
                val unfilteredImageProc = PageHandle.createProcessor(pageHandle, pageFileUri)
                    ?: throw BitmapAccessException("Unable to process the page")
                with(unfilteredImageProc) {
                    PageHandle.applyProcessing(
                        pageHandle,
                        this,
                        polygon_rotated,
                    )
                    val uImage = processedBitmap()
                    // Holds the longer side of the cropped image, which is compared with the size
                    // limit below.
                    var originalSize: Int = 0
                    uImage?.let {
                        originalSize = maxOf(it.width, it.height)
                        pageHandle.pageFileWriter.writeBitmap(
                            uImage,
                            pageHandle.pageState.value.uuid,
                            pageHandle.document.uuid,
                            kind = ImageKind.UNFILTERED_DOCUMENT
                        )
                        uImage.recycle()
                    } ?: throw BitmapAccessException("Unable to process the page")

                    // The filters run on the unfiltered file just written, not on the original.
                    val documentImageProc = PageHandle.createProcessor(
                        pageHandle,
                        pageHandle.pageFileWriter.getFileUri(
                            pageHandle.pageState.value.uuid,
                            pageHandle.document.uuid,
                            ImageKind.UNFILTERED_DOCUMENT
                        )
                    ) ?: throw BitmapAccessException("Unable to process the page")

                    with(documentImageProc) {
                        // Explicitly passed filters take priority; otherwise the page's current
                        // filters are applied again.
                        PageHandle.applyProcessing(
                            pageHandle,
                            this,
                            filters = filters ?: page.filters,
                        )
                        var dImage = processedBitmap()
                            ?: throw BitmapAccessException("Unable to process the page")
                        val maxSize = pageHandle.document.documentImageSizeLimit;
                        // Example: a limit of 2000 and a 3000x2000 crop give an originalSize of
                        // 3000, which is above 2000, so the document image is shrunk. A limit of 0
                        // turns this off.
                        val tooBigImage = maxSize != 0 && originalSize != 0 && originalSize > maxSize;
                        if (tooBigImage) {
                            // downscale the document image to the document's size limit
                            val newImageProc = ImageProcessor(dImage)
                            dImage.recycle()

                            PageHandle.applyProcessing(
                                pageHandle,
                                newImageProc,
                                sizeLimit = pageHandle.document.documentImageSizeLimit,
                                originalSize = originalSize,
                            )
                            dImage = newImageProc.processedBitmap()
                                ?: throw BitmapAccessException("Unable to process the page")
                        }

                        pageHandle.pageFileWriter.writeBitmap(
                            dImage,
                            pageHandle.pageState.value.uuid,
                            pageHandle.document.uuid,
                            kind = ImageKind.DOCUMENT
                        )
                        dImage.recycle()
                        // The stored polygon is the rotated one even when no polygon was passed,
                        // which keeps it aligned with the rewritten original.
                        pageHandle.pageState.value = pageHandle.pageState.value.copy(
                            filters = filters ?: pageHandle.pageState.value.filters,
                            polygon = polygon_rotated
                        )

                        val updatablePolygonState = pageHandle.polygonState
                        // With a rotation, the polygon flow changes only for a non-empty polygon;
                        // without one, it changes only when a polygon was passed in.
                        if (rotation != ImageRotation.NONE) {
                            pageHandle.pageRotation.setRotation(rotation)
                            if (polygon_rotated.isNotEmpty()) {
                                updatablePolygonState.value = polygon_rotated
                            }
                        } else {
                            if (polygon != null) {
                                updatablePolygonState.value = polygon_rotated
                            }
                        }
                        // The filters flow changes only for explicitly passed filters, while for
                        // null the page state above keeps its old filters.
                        if (filters != null) {
                            pageHandle.filters.value = filters
                        }
                    }
                }
            } else {
                throw FileAccessException("Original image does not exists for this page.")
            }

        }
    }

    override fun invoke() {
        applyProcessing(doc, postRotation, _polygon, _filters)
    }

}
