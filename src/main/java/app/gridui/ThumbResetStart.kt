/*
 * Animates animatedX back to zero and leaves animatedY where it is.
 */
package app.gridui

suspend fun thumbResetStart(state: GridDragState) {
	state.animatedX.animateTo(0f)
}
