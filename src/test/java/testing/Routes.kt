package testing

import android.os.Looper
import app.events.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * Records what an [EventChannel] emits from the moment it is made; [close] stops recording.
 */
class RouteRecorder(channel: EventChannel) : AutoCloseable {
    val routes = mutableListOf<Any?>()
    private val scope = CoroutineScope(Dispatchers.Unconfined).apply { launch { channel.events.collect { routes.add(it) } } }

    /** Runs the main looper until a route arrives (work that answers on another thread resumes there). */
    fun await(): List<Any?> {
        val end = System.currentTimeMillis() + 5_000
        while (routes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return routes
    }

    override fun close() = scope.cancel()
}
