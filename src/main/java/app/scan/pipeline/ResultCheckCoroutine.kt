/*
 * Sets isSharing when there are pages to drop, otherwise emits back: for a new document any
 * session page counts, for an existing one any page pagesAfter returns, and a null documentId
 * always leads to back.
 */
package app.scan.pipeline

import app.events.emit
import app.navigation.StaticRoute

internal suspend fun DocumentScanViewModel.resultCheck() {
    if (isNewDocumentArg) {
        val hasPages = sessionPages.value.isNotEmpty()
        if (hasPages) {
            isSharing.value = true
        } else {
            router.emit(StaticRoute.back)
        }
    } else {
        val currentDocId = documentId
        if (currentDocId != null) {
            val pagesToDiscard = pagesAfter(sessionPages.value, currentDocId)
            if (pagesToDiscard.isNotEmpty()) {
                isSharing.value = true
            } else {
                router.emit(StaticRoute.back)
            }
        } else {
            router.emit(StaticRoute.back)
        }
    }
}
