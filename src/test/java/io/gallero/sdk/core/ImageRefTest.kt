package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageRefTest {
    private fun bitmap(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun bitmapRoundTripsThroughEncodingAndHibernation() {
        val ref = ImageRef.fromBitmap(bitmap(40, 30, Color.BLUE))
        assertEquals(ImageInfo(30, 40, 40 * 30 * 4), ref.info())

        val png = ref.encodeImage(EncodeImageOptions(format = EncodingFormat.PNG))
        val decoded = ImageRef.fromEncodedBuffer(png, BufferImageLoadOptions(roi = Rect(0, 0, 10, 5)))
        assertEquals(10, decoded.toBitmap().width)
        assertEquals(Color.BLUE, decoded.toBitmap().getPixel(3, 3))

        ref.hibernate()
        assertEquals(40, ref.toBitmap().width)

        val file = java.io.File.createTempFile("page", ".png")
        ref.saveImage(file.path)
        assertEquals(30, ImageRef.fromPath(file.path, PathImageLoadOptions(loadMode = PathLoadMode.LAZY)).info()!!.height)
    }

    @Test
    fun serializedReferenceKeepsTheImageUntilItIsUpgradedAndClosed() {
        val ref = ImageRef.fromBitmap(bitmap(8, 8, Color.RED))
        val id = ref.serialize()
        ref.close()

        val restored = ImageRef.deserialize(id)
        assertEquals(8, restored.toBitmap().height)
        restored.close()
        assertThrows(IllegalStateException::class.java) { ImageRef.deserialize(id).toBitmap() }
    }

    @Test
    fun profilerDiffNamesTheImagesAddedAndRemoved() {
        val kept = ImageRef.fromBitmap(bitmap(4, 4, Color.RED))
        val released = ImageRef.fromBitmap(bitmap(4, 4, Color.RED))
        val releasedId = released.getUniqueId().toString()
        val before = ImageRefProfiler.makeSnapshot()
        released.close()
        val added = ImageRef.fromBitmap(bitmap(8, 8, Color.RED))

        val diff = ImageRefProfiler.diff(before, ImageRefProfiler.makeSnapshot())
        assertEquals(listOf(added.getUniqueId().toString()), diff.added)
        assertEquals(listOf(releasedId), diff.removed)
        assertEquals(8L * 8 * 4 - 4 * 4 * 4, diff.totalMemoryConsumptionDiff)
        kept.close()
    }
}
