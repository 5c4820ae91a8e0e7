/*
 * Animates animatedX to the offset's x plus the x packed in the dragged PackedPoint position.
 */
package app.gridui

import app.geometry.PackedPoint

suspend fun thumbAnimateStart(state: GridDragState, offset: Long) {
	state.animatedX.animateTo(offset.xOf + (state.draggedPosition.value as PackedPoint).packed.xOf)
}
