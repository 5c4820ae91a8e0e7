package app.compose

import app.state.StateFlows
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the inputs as a flow and restarts the operation for each new value.
 */
data class CollectFlowAction(
    private val operation: suspend (Any?) -> Unit,
    private val inputs: () -> Any?
) {
    suspend fun run(owner: CoroutineScope) {
        val result = StateCollector(owner, operation)
        // Each new value cancels and awaits the previous operation, then starts it again.
        StateFlows.of(inputs).collect { collector -> result.update(collector) }
    }
}
