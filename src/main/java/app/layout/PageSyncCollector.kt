/*
 * Handles one stylus or eraser gesture: after the first unconsumed down, it follows that pointer
 * until it moves farther than the handwriting slop before the long-press timeout, lifts, or is
 * consumed elsewhere. If the slop is exceeded and the node's onSlopExceeded returns true, that
 * move and every later change of the pointer are consumed until it lifts, so other handlers do not
 * receive the stroke.
 */
package app.layout

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

class PageSyncCollector(
    private val asdf: LayoutNodeBase,
) {
    suspend fun AwaitPointerEventScope.collect() {
        val batch = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
        // Only stylus and eraser pointers are handled
        if (batch.type != PointerType.Stylus && batch.type != PointerType.Eraser) return
        val position = batch.position
        val found = position.x >= 0f && position.x < size.width &&
            position.y >= 0f && position.y < size.height
        // Events are read in the Initial pass, ahead of children, unless the node is disabled and
        // the down lies outside the bounds; in that case they are read in the Main pass.
        val mode = if (!asdf.enabled && !found) PointerEventPass.Main else PointerEventPass.Initial
        var exceeded: PointerInputChange? = null
        // Wait until the pointer moves beyond the slop before the long press timeout
        while (true) {
            val pending = awaitPointerEvent(mode).changes.firstOrNull {
                !it.isConsumed && it.id == batch.id && it.pressed
            } ?: break
            if (pending.uptimeMillis - batch.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) break
            if ((pending.position - batch.position).getDistance() > viewConfiguration.handwritingSlop) {
                exceeded = pending
                break
            }
        }
        if (exceeded == null || !asdf.onSlopExceeded()) return
        exceeded.consume()
        // Consume the rest of this pointer's changes while it stays pressed
        while (true) {
            val pending = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull {
                !it.isConsumed && it.id == batch.id && it.pressed
            } ?: return
            pending.consume()
        }
    }
}
