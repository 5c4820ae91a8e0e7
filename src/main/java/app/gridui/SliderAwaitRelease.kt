/*
 * Animates the slider's zoomable state pan back to the packed value 0L.
 */
package app.gridui

import ui.zoom.ZoomableState

internal suspend inline fun sliderAwaitRelease(sliderState: ZoomableState) {
	sliderState.animatePan(0L)
}
