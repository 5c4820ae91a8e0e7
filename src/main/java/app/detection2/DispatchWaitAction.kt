package app.detection2

import app.navigation.StaticRoute

/**
 * Emits the back route event.
 */
data class DispatchWaitAction(
    private val viewModel: ScanViewModel
) {
    suspend fun run() {
        // The route carries no page data; only the back step is sent.
        viewModel.events.emit(StaticRoute.back)
    }
}
