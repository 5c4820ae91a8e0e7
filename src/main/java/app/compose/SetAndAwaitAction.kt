package app.compose

import androidx.compose.material3.internal.a_2

/**
 * Sets the drag target, then restarts the block whenever the anchors or the target change.
 */
data class SetAndAwaitAction(
    private val registry: DragState,
    private val target: Any?,
    private val lifecycleRegistry: suspend (DragScope, DragAnchors, Any?) -> Unit
) {
    suspend fun run() {
        // The target is set before listening starts.
        registry.setDragTarget(target)
        val pairs = ListenerRegistry(registry, 2)
        val action = CollectPairsAction(
            block = lifecycleRegistry,
            flow = registry
        )
        // Every value delivered for pairs must be a Pair whose first value is DragAnchors.
        a_2.b(pairs) { tuple -> action.run(tuple as Pair<*, *>) }
    }
}
