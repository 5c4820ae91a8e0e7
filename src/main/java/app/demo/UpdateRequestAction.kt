/*
 * Forwards the given DocumentAction unchanged to the view model's navigationEvents.
 */
package app.demo

class UpdateRequestAction(
    private val owner: DocumentsViewModel,
    private val request: DocumentAction
) {

    suspend fun execute() {
        owner.navigationEvents.emit(request)
    }

}
