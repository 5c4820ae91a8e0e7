/*
 * Snaps animatedX, then animatedY, straight to zero with no animation in between.
 */
package app.gridui

suspend fun thumbResetBoth(state: GridDragState) {
	state.animatedX.snapTo(0f)
	state.animatedY.snapTo(0f)
}
