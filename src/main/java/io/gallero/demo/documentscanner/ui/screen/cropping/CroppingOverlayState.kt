package io.gallero.demo.documentscanner.ui.screen.cropping

import android.graphics.PointF
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import io.gallero.sdk.common.LineSegmentFloat

/**
 * What the cropping screen draws over the page image: the crop polygon (normalized to the image)
 * and how it was chosen, the quarter-turn rotation to apply, and the detected edge lines.
 */
class CroppingOverlayState {

    /** How the polygon came about: the detected or stored one, the full frame, or moved by hand. */
    enum class Mode { DETECTION, RESET, FREE_FORM }

    val polygon = mutableStateOf<List<PointF>>(emptyList())
    val mode = mutableStateOf(Mode.DETECTION)

    /** Degrees the page is turned by when the crop is applied; the screen turns the image alike. */
    val rotation = mutableIntStateOf(0)

    val verticalLines = mutableStateOf<List<LineSegmentFloat>>(emptyList())
    val horizontalLines = mutableStateOf<List<LineSegmentFloat>>(emptyList())

    fun setPolygon(polygon: List<PointF>, mode: Mode) {
        this.polygon.value = polygon
        this.mode.value = mode
    }
}
