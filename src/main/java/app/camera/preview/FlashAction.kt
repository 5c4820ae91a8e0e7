package app.camera.preview

import app.camera.CameraFacade
import kotlinx.coroutines.CoroutineScope

/**
 * Stores whether the scanner's flash is on.
 */
class FlashAction(private val settings: CameraFacade, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settings.setFlash(enabled)
}
