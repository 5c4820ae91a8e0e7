/*
 * Emits the static about-us route through the router and does nothing else.
 */
package app.demo

import app.events.emit
import app.navigation.StaticRoute

class SendAnalyticsEventAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        owner.router.emit(StaticRoute.aboutUs)
    }

}
