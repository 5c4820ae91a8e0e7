package testing

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Test pictures made pixel by pixel, so they are the same in Robolectric's legacy and native
 * graphics modes (a Canvas draws nothing in legacy mode, which is the only one on Linux Arm).
 */
fun picture(width: Int, height: Int, background: Int, page: Rect? = null, pageColor: Int = 0): Bitmap {
    val pixels = IntArray(width * height) { i ->
        if (page != null && page.contains(i % width, i / width)) pageColor else background
    }
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
