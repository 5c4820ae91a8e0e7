/*
 * Drops pages and navigates back: a new document clears all pages, an existing one removes each
 * page pagesAfter returns, with isFlashOn true meanwhile.
 */
package app.scan.pipeline

import app.events.emit
import app.navigation.StaticRoute
import app.document3.ClearAllPagesWrapper
import app.document3.RemovePagesByIdWrapper

internal suspend fun DocumentScanViewModel.itemLookup() {
    isSharing.value = false
    isFlashOn.value = true
    if (isNewDocumentArg) {
        documentSession.runWhileLoading(ClearAllPagesWrapper(documentSession))
    } else {
        val currentDocId = documentId
        // With a null documentId nothing is removed, yet the flags still reset and back is still
        // emitted.
        if (currentDocId != null) {
            pagesAfter(sessionPages.value, currentDocId).forEach { page ->
                documentSession.runWhileLoading(RemovePagesByIdWrapper(documentSession, page.pageId))
            }
        }
    }
    isFlashOn.value = false
    router.emit(StaticRoute.back)
}
