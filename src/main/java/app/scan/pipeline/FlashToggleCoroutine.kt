package app.scan.pipeline

import app.camera.preview.FlashAction
import app.concurrent.runWithCompletion

/**
 * Requests the inverse of pageCountState.value, run through the controller's camera.
 */
internal suspend fun DocumentScanViewModel.flashToggle() {
    val toggled = !pageCountState.value
    val controller = cameraController
    runWithCompletion(controller.camera, FlashAction(controller, toggled))
}
