/*
 * Tests TIFF output by reading it back with the JDK's ImageIO TIFF reader. JniTiffGenerator is
 * used in the order begin, add pages, end to build a TIFF in memory, and NativeTIFFWriter writes a
 * TIFF file from image files in one call. The checks cover the page count, a page added with
 * rotation, the refusal of an unbinarized page under CCITT T.6, and a 1-bit page once a
 * binarization filter is set.
 */
package io.gallero.tiff

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.tiff.model.Binarization
import io.gallero.sdk.tiff.model.CompressionMode
import io.gallero.sdk.tiff.model.TiffGeneratorParameters
import io.gallero.sdk.tiff.model.UserField
import io.gallero.sdk.tiff.model.UserFieldStringValue
import io.gallero.tiffwriter.NativeTIFFWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JniTiffGeneratorTest {
    private val page = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }

    @Test
    fun writesAReadableMultiPageTiff() {
        val generator = JniTiffGenerator()
        val parameters = TiffGeneratorParameters(dpi = 200, userFields = listOf(UserField(65000, "Scanner", UserFieldStringValue("test"))))
        generator.beginGenerationToBuffer(parameters)
        // The second page is added turned 90 degrees.
        repeat(3) { generator.addPageFromBitmap(page, if (it == 1) 90 else 0) }
        val tiff = generator.endGenerationToBuffer()!!

        val reader = ImageIO.getImageReadersByFormatName("tiff").next()
        reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(tiff))
        assertEquals(3, reader.getNumImages(true))
        // The 30 x 20 page turned 90 degrees is 20 wide; index 1 is the second page.
        assertEquals(20, reader.getWidth(1))
    }

    @Test
    fun ccittCompressionTakesOnlyBinarizedPages() {
        val generator = JniTiffGenerator()
        generator.beginGenerationToBuffer(TiffGeneratorParameters(compression = CompressionMode.CCITT_T6))
        // CCITT T.6 encodes bilevel images only, and this page is grey with binarization disabled.
        assertFalse(generator.addPageFromBitmap(page, 0, Binarization.DISABLED))

        // The generator is begun again, this time with a binarization filter in the parameters.
        generator.beginGenerationToBuffer(TiffGeneratorParameters(compression = CompressionMode.CCITT_T6,
            binarizationFilter = GalleroBinarizationFilter()))
        generator.addPageFromBitmap(page, 0)
        val reader = ImageIO.getImageReadersByFormatName("tiff").next()
        reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(generator.endGenerationToBuffer()!!))
        // A pixel size of 1 means the page was stored as 1-bit.
        assertEquals(1, reader.read(0).colorModel.pixelSize)
    }

    @Test
    fun oneCallWriterWritesEveryImageFileAsAPage() {
        val dir = createTempDir()
        // Each file holds the grey page encoded as PNG.
        val files = (1..2).map { File(dir, "p$it.png").apply { outputStream().use { out -> page.compress(Bitmap.CompressFormat.PNG, 100, out) } } }
        val target = File(dir, "out.tiff")

        assert(NativeTIFFWriter().writeTIFFFromFiles(files, target, TiffGeneratorParameters()))
        val reader = ImageIO.getImageReadersByFormatName("tiff").next()
        reader.input = ImageIO.createImageInputStream(target)
        assertEquals(2, reader.getNumImages(true))
    }
}
