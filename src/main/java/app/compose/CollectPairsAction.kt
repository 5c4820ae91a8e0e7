package app.compose

/**
 * Runs the drag block with the anchors and target of a pair.
 */
data class CollectPairsAction(
    private val block: suspend (DragScope, DragAnchors, Any?) -> Unit,
    private val flow: DragState
) {
    suspend fun run(tuple: Pair<*, *>) {
        // The first value must be DragAnchors, and the second passes through uncast and may be
        // null.
        val left = tuple.first as DragAnchors
        block(flow.dragScope, left, tuple.second)
    }
}
