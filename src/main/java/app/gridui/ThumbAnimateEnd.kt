/*
 * Animates animatedY to the offset's y plus the y packed in the dragged PackedPoint position.
 */
package app.gridui

import app.geometry.PackedPoint

suspend fun thumbAnimateEnd(state: GridDragState, offset: Long) {
	state.animatedY.animateTo(offset.yOf + (state.draggedPosition.value as PackedPoint).packed.yOf)
}
