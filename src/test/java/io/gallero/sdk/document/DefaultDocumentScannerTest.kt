package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.picture
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultDocumentScannerTest {
    private fun page(width: Int, height: Int, drawPage: Boolean): Bitmap =
        picture(width, height, Color.rgb(40, 40, 40), Rect(60, 40, 340, 260).takeIf { drawPage }, Color.rgb(235, 235, 230))

    @Test
    fun findsThePolygonOfALightPageAndNothingOnABlankImage() {
        val scanner = DefaultDocumentScanner(DocumentScannerConfiguration())

        val result = scanner.scanFromBitmap(page(400, 300, true))
        assertEquals(DocumentDetectionStatus.OK, result.status)
        val expected = listOf(60f / 400 to 40f / 300, 340f / 400 to 40f / 300, 340f / 400 to 260f / 300, 60f / 400 to 260f / 300)
        assertEquals(4, result.pointsNormalized.size)
        result.pointsNormalized.zip(expected).forEach { (point, corner) ->
            assertEquals(corner.first, point.x, 0.02f)
            assertEquals(corner.second, point.y, 0.02f)
        }

        val blank = scanner.scanFromBitmap(page(400, 300, false))
        assertEquals(DocumentDetectionStatus.ERROR_NOTHING_DETECTED, blank.status)
        assertTrue(blank.pointsNormalized.isEmpty())
    }
}
