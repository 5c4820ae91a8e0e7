package app.compose

import app.animation.AnimationSpecs

/**
 * Animates the drag offset from its current value to the position of the target's anchor.
 */
data class AnimateFloatAction(
    private val state: DragState,
    private val initialVelocity: Float
) {
    suspend fun run(
        dragScope: DragScope,
        anchors: DragAnchors,
        target: Any?
    ) {
        val targetOffset = anchors.positionOf(target)
        // A NaN target means the target has no anchor, so nothing animates.
        if (!targetOffset.isNaN()) {
            // A NaN offset means it was never set, so start from zero.
            var previous = if (state.offsetState.floatValue.isNaN()) 0f else state.offsetState.floatValue
            // Each frame's value and velocity is passed to dragTo.
            AnimationSpecs.animate(previous, targetOffset, initialVelocity, state.animationSpec) { value, velocity ->
                dragScope.dragTo(value, velocity)
                previous = value
            }
        }
    }
}
