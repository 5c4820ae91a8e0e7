package app.compose

/**
 * Runs the drag block with the given anchors.
 */
data class CollectStateAction(
    private val state: DragState,
    private val block: suspend (DragScope, DragAnchors) -> Unit
) {
    suspend fun run(anchors: Any?) {
        // Throws when anchors is null or not DragAnchors.
        block(state.dragScope, anchors as DragAnchors)
    }
}
