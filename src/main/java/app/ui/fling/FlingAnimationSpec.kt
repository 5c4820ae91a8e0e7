/*
 * Fling behaviour that runs a decay fling in a fixed coroutine context. For approach animations,
 * it picks between the decay spec and the density-based spec. fling calls animateDecayFling with a
 * no-op callback, and that runs animateFlingWithDensity. The state's velocity is returned only
 * when the result still has something remaining. Equality and hashing use the three constructor
 * values.
 */
package app.ui.fling

import app.ui.animation.AnimationSpecs
import app.ui.animation.AnimationState
import app.ui.animation.DensityProvider
import app.ui.animation.ServiceFactory
import app.ui.approach.SpecSelector
import app.ui.content.FlingBehavior
import app.ui.content.FlingScope
import app.ui.content.ScrollScope
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.withContext

class FlingAnimationSpec(
    private val flingSpec: DoubleHashing,
    private val scrollSpec: ServiceFactory,
    private val density: DensityProvider,
) : FlingBehavior {
    /**
     * Context in which every fling from animateFlingWithDensity runs.
     */
    private val dispatcher: CoroutineContext = androidx.compose.foundation.gestures.a_2.b

    suspend fun approach(
        scope: FlingScope,
        offset: Float,
        velocity: Float,
        onVelocity: IntHashing,
    ): AnimationState {
        // A zero offset or a zero velocity needs no animation, so a state is built straight from
        // the two values.
        if (abs(offset) == 0f || abs(velocity) == 0f) {
            return AnimationSpecs.createState(offset, velocity)
        }
        // Uses the decay spec when its target reaches the offset, otherwise the animation spec
        val animator =
            if (abs(scrollSpec.decay.targetValue(0f, velocity)) >= abs(offset)) {
                // Example: a decay target of 300 against an offset of 200 picks this branch, since
                // 300 >= 200, while an offset of -500 would pick the other, since 500 > 300.
                SpecSelector(0, scrollSpec)
            } else {
                SpecSelector(1, density)
            }
        val result = animator.animateFlingOffset(scope, offset, velocity, onVelocity)
        return result.state
    }

    override suspend fun fling(
        scope: ScrollScope,
        initialVelocity: Float,
    ): Float {
        // With the empty callback, no velocity updates leave this call.
        return animateDecayFling(scope, initialVelocity, {})
    }

    /**
     * Runs the fling in the [dispatcher] context, then reports 0 to [onVelocity].
     */
    suspend fun animateFlingWithDensity(
        scope: ScrollScope,
        velocity: Float,
        onVelocity: (Float) -> Unit,
    ): JsonObjectFactory {
        // FlingTask gets the velocity, the scope, this spec, null and the callback, and its result
        // is returned unchanged.
        val res = withContext(dispatcher, FlingTask(velocity, scope, this, null, onVelocity))
        onVelocity(0f)
        return res
    }

    suspend fun animateDecayFling(
        scope: ScrollScope,
        velocity: Float,
        onVelocity: (Float) -> Unit,
    ): Float {
        val result = animateFlingWithDensity(scope, velocity, onVelocity)
        // Only a non-zero remaining value yields the state's velocity, so a remaining value of 0
        // gives 0f whatever velocity the state holds.
        return if (result.remaining.toFloat() != 0f) {
            result.state.velocity
        } else {
            0f
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FlingAnimationSpec) return false
        return other.density == density &&
            other.scrollSpec == scrollSpec &&
            other.flingSpec == flingSpec
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal specs get equal hashes.
        var result = density.hashCode()
        result = 31 * result + scrollSpec.hashCode()
        result = 31 * result + flingSpec.hashCode()
        return result
    }
}
