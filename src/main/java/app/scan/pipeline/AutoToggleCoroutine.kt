/*
 * Negates pageCountFlow's current value and runs AutoFocusAction with it in the camera
 * controller's coroutine context.
 */
package app.scan.pipeline

import app.camera.preview.AutoFocusAction
import kotlinx.coroutines.withContext

internal suspend fun DocumentScanViewModel.autoToggle() {
    val toggled = !pageCountFlow.value
    val controller = cameraController
    withContext(controller.context, AutoFocusAction(controller, toggled))
}
