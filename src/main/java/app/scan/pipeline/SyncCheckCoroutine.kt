/*
 * Finishes the document only when isSessionActive returns false; active holds that negated result.
 */
package app.scan.pipeline

internal suspend fun DocumentScanViewModel.syncCheck() {
    val active = (!documentSession.isSessionActive())
    if (active) {
        documentSession.finishDocument()
    }
}
