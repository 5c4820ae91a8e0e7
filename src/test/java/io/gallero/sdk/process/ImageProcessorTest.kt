/*
 * Exercises ImageProcessor's chained operations on small solid bitmaps. Each operation returns the
 * processor, the steps apply in call order, and processedBitmap gives the result. The tests cover
 * sizes after rotate and resize, a crop by a polygon in relative coordinates, and the pixel effect
 * of the grayscale, brightness and binarization filters.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import io.gallero.sdk.imagefilters.BrightnessFilter
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.imagefilters.GrayscaleFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageProcessorTest {
    private fun bitmap(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun rotateSwapsTheSidesAndResizeKeepsTheAspect() {
        // 60 x 20 turned 90 degrees is 20 x 60; resize(30) scales the longer side to 30, giving 10
        // x 30.
        val result = ImageProcessor(bitmap(60, 20, Color.GRAY)).rotate(90).resize(30).processedBitmap()!!
        assertEquals(10, result.width)
        assertEquals(30, result.height)
    }

    @Test
    fun cropWarpsThePolygonToItsOwnSize() {
        val source = bitmap(100, 100, Color.WHITE)
        for (x in 0 until 50) source.setPixel(x, 60, Color.BLACK)
        // The bottom left quarter in relative corners, pixels 0..50 across and 50..100 down.
        val polygon = listOf(PointF(0f, 0.5f), PointF(0.5f, 0.5f), PointF(0.5f, 1f), PointF(0f, 1f))

        val result = ImageProcessor(source).crop(polygon).processedBitmap()!!
        assertEquals(50, result.width)
        assertEquals(50, result.height)
        // The black line at y 60 lands at y 10 of the crop; a red value below 160 allows for
        // smoothing by the warp.
        assertTrue(Color.red(result.getPixel(25, 10)) < 160)
    }

    @Test
    fun filtersChangePixelsAsTheirKindSays() {
        val colored = bitmap(4, 4, Color.rgb(200, 40, 40))
        val gray = ImageProcessor(colored).applyFilter(GrayscaleFilter(borderWidthFraction = 0.0)).processedBitmap()!!.getPixel(1, 1)
        assertEquals(Color.red(gray), Color.blue(gray))

        val brighter = ImageProcessor(bitmap(4, 4, Color.rgb(100, 100, 100))).applyFilter(BrightnessFilter(0.2)).processedBitmap()!!
        // BrightnessFilter(0.2) adds 0.2 * 255 = 51 to each channel here, so 100 becomes 151.
        assertEquals(151, Color.red(brighter.getPixel(0, 0)))

        val page = bitmap(64, 64, Color.rgb(220, 220, 220))
        for (y in 20 until 30) for (x in 10 until 50) page.setPixel(x, y, Color.rgb(60, 60, 60))
        val binary = ImageProcessor(page).applyFilter(GalleroBinarizationFilter()).processedBitmap()!!
        assertEquals(Color.BLACK, binary.getPixel(30, 25))
        assertEquals(Color.WHITE, binary.getPixel(30, 50))
    }
}
