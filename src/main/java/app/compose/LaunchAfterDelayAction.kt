/*
 * Wraps the drag state in a ListenerRegistry and passes it to a_2.b, whose callback forwards each
 * value to CollectStateAction with the stored block.
 */
package app.compose

import androidx.compose.material3.internal.a_2

/**
 * Restarts the drag block whenever the anchors change.
 */
data class LaunchAfterDelayAction(
    private val factory: DragState,
    private val callback: suspend (DragScope, DragAnchors) -> Unit
) {
    suspend fun run() {
        val handler = ListenerRegistry(factory, 1)
        val call = CollectStateAction(factory, callback)
        a_2.b(handler) { anchors -> call.run(anchors) }
    }
}
