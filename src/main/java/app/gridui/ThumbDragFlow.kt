/*
 * Animates the grid state's offset to the given value using a tween of duration 100 with standard
 * easing.
 */
package app.gridui

import app.animation.AnimationEasings
import app.animation.AnimationSpecs

suspend fun thumbDragFlow(state: GridDragState, offset: Float) {
	animateGridOffset(state.gridState, offset, AnimationSpecs.tween(100, easing = AnimationEasings.standard))
}
