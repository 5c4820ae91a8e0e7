/*
 * Suspends while the slider's zoomable state animates its scale toward the offset.
 */
package app.gridui

import ui.zoom.ZoomableState

internal suspend inline fun sliderAwaitDrag(sliderState: ZoomableState, offset: Float) {
	sliderState.animateScale(offset)
}
