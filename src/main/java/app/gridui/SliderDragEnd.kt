package app.gridui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ui.zoom.ZoomableState

// Pan and scale are reset in parallel; the callback runs once both have finished.
internal suspend inline fun CoroutineScope.sliderDragEnd(dragging: MutableState<Boolean>, crossinline onEnd: () -> Unit, sliderState: ZoomableState, offset: Float) {
	// The flag is cleared before either animation starts, so observers see the drag as ended while
	// pan and scale still move.
	dragging.value = false
	listOf(launch { sliderState.animatePan(0L) }, launch { sliderState.animateScale(offset) }).joinAll()
	onEnd()
}
