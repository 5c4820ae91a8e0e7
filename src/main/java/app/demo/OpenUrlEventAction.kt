/*
 * Routes to the document preview screen, passing the given url unchanged into
 * DocumentPreviewRoute.
 */
package app.demo

import app.events.emit
import app.navigation.DocumentPreviewRoute

class OpenUrlEventAction(
    private val owner: DocumentsViewModel,
    val url: String
) {

    suspend fun execute() {
        owner.router.emit(DocumentPreviewRoute(url))
    }
}
