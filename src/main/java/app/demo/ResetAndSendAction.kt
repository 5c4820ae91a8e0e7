/*
 * Emits the import-pages route, first calling updateLoadState only while isLoading is true.
 */
package app.demo

import app.events.emit
import app.navigation.StaticRoute

class ResetAndSendAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        if (owner.isLoading.value) owner.updateLoadState()
        owner.router.emit(StaticRoute.importPages)
    }

}
