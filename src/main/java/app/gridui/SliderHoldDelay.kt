/*
 * Does nothing unless dragging; otherwise resets the gesture, waits 100 ms, then releases onDone
 * when it is non-null.
 */
package app.gridui

import androidx.compose.runtime.MutableState
import app.gesture.Disposable
import app.gesture.GestureHandle
import kotlinx.coroutines.delay

internal suspend inline fun sliderHoldDelay(dragging: MutableState<Boolean>, gesture: GestureHandle, onDone: Disposable?) {
	if (!dragging.value) return
	gesture.reset()
	delay(100L)
	onDone?.release()
}
