package app.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Restarts the content block for every new value, cancelling and awaiting the previous run first.
 */
class StateCollector(
    private val scope: CoroutineScope,
    private val content: suspend (Any?) -> Unit
) {
    private var handle: Job? = null

    suspend fun update(keys: Any?) {
        val action = handle
        if (action != null) {
            action.cancel(Callback())
            // Waits for the cancelled run to end, so two runs never overlap.
            action.join()
        }
        // UNDISPATCHED starts the new run at once in the caller until it first suspends.
        handle = scope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            ResumeAfterRunAction(content, keys, scope).run()
        }
    }
}
