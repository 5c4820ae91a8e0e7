/*
 * Emits an external-link route through the router, carrying a fixed app-store page address for a
 * data scanner app.
 */
package app.demo

import app.events.emit
import app.navigation.ExternalLinkRoute

class OpenDataScannerStoreAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.router.emit(
            ExternalLinkRoute("https://play.google.com/store/apps/details?id=com.example.demo.datascanner")
        )
    }
}
