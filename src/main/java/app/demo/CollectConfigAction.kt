package app.demo

import app.camera.CameraFacade
import app.camera.CameraTask
import app.core.runTask

class CollectConfigAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        // Unchecked cast: throws ClassCastException if settings is not a CameraFacade.
        val facade = owner.settings as CameraFacade
        runTask(facade.context, CameraTask(facade, false))
    }
}
