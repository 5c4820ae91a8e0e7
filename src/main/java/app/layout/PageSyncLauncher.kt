/*
 * Runs PageSyncCollector's stylus handling for the node once per gesture, repeating for every
 * gesture in the scope.
 */
package app.layout

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class PageSyncLauncher(
    private val request: LayoutNodeBase,
) {
    suspend fun launch(scope: PointerInputScope) {
        val collector = PageSyncCollector(request)
        scope.awaitEachGesture { with(collector) { collect() } }
    }
}
