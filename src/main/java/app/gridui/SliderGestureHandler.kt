/*
 * Hands the sync request a gesture block whose lambdas set the grid layout, snap or animate
 * animatedY to zero, and store range input.
 */
package app.gridui

import app.sync.SyncRequest
import app.ui.content.GestureBlock

suspend fun SyncRequest.sliderGestureHandler(state: GridDragState) {
	handle(GestureBlock({ state.gridState.gridLayout = it }, { state.animatedY.snapTo(0f) }, { state.animatedY.animateTo(0f) }, { state.rangeInput = it }))
}
