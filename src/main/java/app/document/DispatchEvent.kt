/*
 * Forwards each document action unchanged to the view model's scrollEvents flow.
 */
package app.document

internal suspend fun dispatchEvent(viewModel: DocumentViewModel, event: DocumentAction) {
    viewModel.scrollEvents.emit(event)
}
