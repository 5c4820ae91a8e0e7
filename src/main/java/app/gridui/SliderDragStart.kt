/*
 * Sets the dragging flag to true before the suspending scale animation toward the offset begins.
 */
package app.gridui

import androidx.compose.runtime.MutableState
import ui.zoom.ZoomableState

internal suspend inline fun sliderDragStart(dragging: MutableState<Boolean>, sliderState: ZoomableState, offset: Float) {
	dragging.value = true
	sliderState.animateScale(offset)
}
