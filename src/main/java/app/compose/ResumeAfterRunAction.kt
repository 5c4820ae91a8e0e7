package app.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Runs the block with one value, then cancels the surrounding scope.
 */
data class ResumeAfterRunAction(
    private val block: suspend (Any?) -> Unit,
    private val value: Any?,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        block(value)
        // Cancelling the whole scope also stops every other coroutine launched in it.
        scope.cancel(Callback())
    }
}
