/*
 * Tests the document quality analyzer on pages drawn pixel by pixel. Sharp black blocks on white
 * must rate EXCELLENT, and the same blocks with ramped edges must rate below REASONABLE. A blank
 * white page must report no document and no quality.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentQualityAnalyzerTest {
    /** White page with rows of black "letters"; blur spreads each edge over that many pixels. */
    private fun page(blur: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (y in 0 until 240) for (x in 0 until 240) {
            // Each 12 x 24 cell holds a black block at x 2..8 and y 6..17.
            val inLetter = (y % 24) in 6..17 && (x % 12) in 2..8
            val distance = if (inLetter) 0 else minOf(
                kotlin.math.abs((x % 12) - 5) - 3, kotlin.math.abs((y % 24) - 12) - 6).coerceAtLeast(1)
            // Outside the blocks the grey rises with distance and reaches white at distance blur:
            // with blur 5, a pixel at distance 2 gets 255 * 2 / 5 = 102.
            val v = if (inLetter) 0 else if (blur == 0) 255 else (255 * minOf(1.0, distance / blur.toDouble())).toInt()
            bitmap.setPixel(x, y, Color.rgb(v, v, v))
        }
        return bitmap
    }

    @Test
    fun sharpTextRatesBetterThanBlurredText() {
        val analyzer = DefaultDocumentQualityAnalyzer()
        val sharp = analyzer.analyzeOnBitmap(page(0), 0)
        val blurred = analyzer.analyzeOnBitmap(page(5), 0)

        assertTrue(sharp.documentFound)
        assertEquals(DocumentQuality.EXCELLENT, sharp.quality)
        // Enum values compare by declaration order, so this asks for a level declared before
        // REASONABLE.
        assertTrue(blurred.quality!! < DocumentQuality.REASONABLE)
    }

    @Test
    fun blankPageIsNoDocument() {
        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val result = DefaultDocumentQualityAnalyzer().analyzeOnBitmap(blank, 0)
        assertFalse(result.documentFound)
        assertNull(result.quality)
    }
}
