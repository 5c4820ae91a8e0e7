package io.gallero.pdf

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.pdf.model.PageSize
import io.gallero.pdf.model.PdfConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JniPdfGeneratorTest {
    @Test
    fun writesOnePdfPagePerImage() {
        val page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val out = ByteArrayOutputStream()
        val generator = JniPdfGenerator()
        generator.beginGeneration(out, PdfConfiguration(pageSize = PageSize.A4))
        generator.addPageBitmap(page, 0)
        generator.addPageBitmap(page, 90)
        generator.addPageJPEG(jpegOf(page), 0)
        generator.endGeneration()
        generator.dispose()

        val pdf = String(out.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        assertEquals(3, Regex("/Type /Page\\b").findAll(pdf).count())
        assertTrue(pdf.contains("/Count 3"))
        assertTrue(pdf.contains("/MediaBox [0 0 595.00 842.00]"))
    }

    private fun jpegOf(bitmap: Bitmap) =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
}
