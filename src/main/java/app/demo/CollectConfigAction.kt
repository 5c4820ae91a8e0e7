/*
 * Marks the camera unavailable by casting settings to CameraFacade and calling it on the facade's
 * own context.
 */
package app.demo

import app.camera.CameraFacade
import kotlinx.coroutines.withContext

class CollectConfigAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        val facade = owner.settings as CameraFacade
        withContext(facade.context) { facade.setCameraAvailable(false) }
    }
}
