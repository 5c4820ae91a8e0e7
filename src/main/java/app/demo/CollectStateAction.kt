/*
 * Runs CollectConfigAction inside the view model's documentEvents context, switching the camera
 * off from there.
 */
package app.demo

import kotlinx.coroutines.withContext

class CollectStateAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        withContext(owner.documentEvents) {
            CollectConfigAction(owner).execute()
        }
    }
}
