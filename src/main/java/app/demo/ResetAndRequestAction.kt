package app.demo

import app.events.emit
import app.navigation.ScannerRoute

class ResetAndRequestAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        if (owner.isLoading.value) owner.updateLoadState()
        // A draft is started, unless one is open, before the scanner route is emitted.
        if (!owner.documentSession.isSessionActive()) owner.documentSession.finishDocument()
        owner.router.emit(ScannerRoute(3))
    }
}
