/*
 * Helpers that drive a fling scope from an animation. On each tick they scroll by the change since
 * the last consumed value and keep only what the scope actually consumed. They then pass the
 * remainder to the velocity callback. Each helper returns a leftover amount paired with an
 * animation state. computeDecayTarget clamps a value so that it never goes past the given velocity
 * in that velocity's direction.
 */
package app.ui.fling

import app.ui.animation.AnimationSpecs
import app.ui.animation.AnimationState
import app.ui.animation.DensityProvider
import app.ui.animation.ServiceFactory
import app.ui.content.FlingScope

object FlingAnimations {
    val minFlingVelocity = 400f

    suspend fun animateDecay(
        scope: FlingScope,
        startVelocity: Float,
        active: AnimationState,
        decay: ServiceFactory,
        onVelocity: IntHashing,
    ): JsonObjectFactory {
        val initialValue = active

        var previousValue = 0f
        val hasVelocity = active.velocity != 0f

        AnimationSpecs.animateDecay(initialValue, decay, hasVelocity) {
            val delta = value - previousValue
            // Only the consumed distance is added, so scroll the scope did not take is asked for
            // again in the next tick's delta.
            previousValue += scope.scrollBy(delta)
            onVelocity.invoke(startVelocity - previousValue)
        }
        // Example: a startVelocity of 500 with 420 consumed gives a leftover of 80.
        val velocityLeft = startVelocity - previousValue

        return JsonObjectFactory(velocityLeft, initialValue)
    }

    suspend fun animateTo(
        scope: FlingScope,
        startValue: Float,
        target: Float,
        active: AnimationState,
        density: DensityProvider,
        onVelocity: IntHashing,
    ): JsonObjectFactory {
        val initialValue = active

        var previousValue = 0f
        val initialVelocity = initialValue.velocity
        val hasVelocity = initialValue.velocity != 0f

        AnimationSpecs.animateTo(initialValue, startValue, density, hasVelocity) {
            val delta = value - previousValue
            previousValue += scope.scrollBy(delta)
            onVelocity.invoke(target - previousValue)
        }

        // The state's velocity after animating is clamped against the velocity it had before the
        // animation started.
        val decayTo = computeDecayTarget(
            initialValue.velocity,
            initialVelocity
        )
        val velocityLeft = startValue - previousValue
        val finalState = AnimationSpecs.copy(initialValue, velocity = decayTo)

        return JsonObjectFactory(velocityLeft, finalState)
    }

    fun computeDecayTarget(value: Float, velocity: Float): Float {
        // Example: value 300 with velocity 200 gives 200, value -300 with velocity -200 gives
        // -200, and velocity 0 gives 0 whatever the value.
        if (velocity == 0f) {
            return 0f
        } else if (velocity > 0f) {
            return value.coerceAtMost(velocity)
        } else {
            return value.coerceAtLeast(velocity)
        }
    }
}
