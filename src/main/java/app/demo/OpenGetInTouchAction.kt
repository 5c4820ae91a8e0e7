/*
 * Emits an external-link route to the same contact page as OpenContactPageAction. The only
 * difference is an added content parameter set to get_in_touch.
 */
package app.demo

import app.events.emit
import app.navigation.ExternalLinkRoute

class OpenGetInTouchAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.router.emit(
            ExternalLinkRoute(
                "https://vendor.example/documentdemo-contact-android/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=get_in_touch"
            )
        )
    }
}
