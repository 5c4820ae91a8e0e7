package app.demo

import app.navigation.ScannerRoute

class ResetAndRequestAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        if (owner.isLoading.value) owner.updateLoadState()
        // The document session is opened before the scanner route is emitted.
        owner.documentSession.ensureOpen()
        owner.router.emit(ScannerRoute(3))
    }
}
