/*
 * Holds three animated offsets plus Compose running and busy flags; runAnimation runs a reset
 * step, sets isRunning, suspends on dragSignal, then runs a settle step.
 */
package app.scan.animation

import androidx.compose.runtime.mutableStateOf
import app.animation.AnimationSpecs
import coroutines.context.SpringSpec
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class SnapAnimationState(
    var animationSpec: SpringSpec,
    private val maxDistance: Float,
    private val enabled: Boolean,
) {
    /**
     * A CompletableDeferred completes at most once, so after its first completion later
     * runAnimation calls pass the wait without suspending.
     */
    val dragSignal = CompletableDeferred<Unit>()
    val isRunning = mutableStateOf(false)
    val isBusy = mutableStateOf(false)

    var targetValue: Float? = null
    var lastSpec: SpringSpec? = null

    val xOffset = AnimationSpecs.create(initialValue = 0f)
    val yOffset = AnimationSpecs.create(initialValue = 0f)
    val zOffset = AnimationSpecs.create(initialValue = 0f)

    suspend fun runAnimation() {
        coroutineScope { resetAction(this) }
        isRunning.value = true
        dragSignal.await()
        coroutineScope { settleAction(this) }
    }
}
