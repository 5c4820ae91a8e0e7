/*
 * Emits an external-link route to a fixed demo-apps page, built by concatenation. The address ends
 * in a fragment pointing at the document scanner section.
 */
package app.demo

import app.events.emit
import app.navigation.ExternalLinkRoute

class OpenSdkWebsiteAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.router.emit(
            ExternalLinkRoute(
                "https://vendor.example/demo-apps/?utm_source=document_scanner_app" +
                    "&utm_medium=app" +
                    "&utm_campaign=android_demo_app/#document-scanner-sdk"
            )
        )
    }
}
