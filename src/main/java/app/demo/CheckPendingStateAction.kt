package app.demo

import androidx.lifecycle.viewModelScope
import app.navigation.StaticRoute
import kotlinx.coroutines.launch

class CheckPendingStateAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        // An open dialog is closed first; otherwise the current scan state decides.
        if (owner.dialogState.value != SelectedDocumentsDialogState.None) {
            owner.dialogDocumentId.value = null
            owner.dialogState.value = SelectedDocumentsDialogState.None
            return
        }
        // With no selection, back leaves the screen; with a selection, the reset runs in its own
        // coroutine, so this returns without waiting.
        when (owner.loadStateFlow.value) {
            ScanState.NoSelection -> owner.router.emit(StaticRoute.back)
            is ScanState.SelectionState -> owner.viewModelScope.launch {
                ResetStateCoroutine(owner).execute()
            }
        }
    }
}
