/*
 * Negates pageCountState's current value and runs FlashAction with it in the camera controller's
 * coroutine context.
 */
package app.scan.pipeline

import app.camera.preview.FlashAction
import kotlinx.coroutines.withContext

internal suspend fun DocumentScanViewModel.flashToggle() {
    val toggled = !pageCountState.value
    val controller = cameraController
    withContext(controller.context, FlashAction(controller, toggled))
}
