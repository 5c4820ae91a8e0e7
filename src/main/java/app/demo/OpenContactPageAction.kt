/*
 * Emits an external-link route to a fixed contact page. The query parameters tag the visit with
 * source, medium and campaign values for tracking.
 */
package app.demo

import app.events.emit
import app.navigation.ExternalLinkRoute

class OpenContactPageAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.router.emit(
            ExternalLinkRoute(
                "https://vendor.example/documentdemo-contact-android/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app"
            )
        )
    }
}
