package app.scan.pipeline

import app.camera.preview.AutoFocusAction
import app.concurrent.runWithCompletion

/**
 * Requests the inverse of pageCountFlow.value, run through the controller's camera.
 */
internal suspend fun DocumentScanViewModel.autoToggle() {
    val toggled = !pageCountFlow.value
    val controller = cameraController
    runWithCompletion(controller.camera, AutoFocusAction(controller, toggled))
}
