package app.camera.preview

import app.camera.CameraFacade
import kotlinx.coroutines.CoroutineScope

/**
 * Stores whether the scanner snaps by itself.
 */
class AutoFocusAction(private val settings: CameraFacade, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settings.setAutoSnapping(enabled)
}
