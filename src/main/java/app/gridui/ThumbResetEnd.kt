/*
 * Animates animatedY back to zero and leaves animatedX where it is.
 */
package app.gridui

suspend fun thumbResetEnd(state: GridDragState) {
	state.animatedY.animateTo(0f)
}
