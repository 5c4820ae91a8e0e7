/*
 * Emits an external-link route to the developer documentation landing page.
 */
package app.demo

import app.events.emit
import app.navigation.ExternalLinkRoute

class OpenDocsUrlAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        // The concatenated parts form one fixed address: the page plus source, medium and campaign
        // tracking parameters and a content tag naming this entry point.
        owner.router.emit(
            ExternalLinkRoute(
                "https://docs.vendor.example/" +
                    "?utm_source=document_scanner_app" +
                    "&utm_medium=app" +
                    "&utm_campaign=android_demo_app" +
                    "&utm_content=enter_developer_portal"
            )
        )
    }
}
