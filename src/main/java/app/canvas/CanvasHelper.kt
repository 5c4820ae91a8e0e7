/*
 * Casts a Compose canvas to AndroidCanvas to reach its native Android canvas, and also holds one
 * shared native canvas.
 */
package app.canvas

import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas

object CanvasHelper {

    val canvas = android.graphics.Canvas();

    fun toAndroidCanvas(composeCanvas: Canvas): android.graphics.Canvas {
        val androidCanvas = composeCanvas as AndroidCanvas
        return androidCanvas.internalCanvas
    }

}
