/*
 * Resolves a pending request. A visible dialog is dismissed by clearing its document id and state.
 * Otherwise the load state decides between routing back and launching ResetStateCoroutine in
 * viewModelScope.
 */
package app.demo

import androidx.lifecycle.viewModelScope
import app.events.emit
import app.navigation.StaticRoute
import app.dialog.KotlinIntrinsics

class CheckPendingStateAction(
    private val owner: DocumentsViewModel
) {

    suspend fun execute() {
        // An open dialog is closed first; otherwise the current scan state decides.
        if (owner.dialogState.value != DialogNone.INSTANCE) {
            owner.dialogDocumentId.value = null
            owner.dialogState.value = DialogNone.INSTANCE
            return
        }
        // A load state that is neither NoSelection.instance nor a SelectionState matches no branch
        // and does nothing.
        when (owner.loadStateFlow.value) {
            NoSelection.instance -> owner.router.emit(StaticRoute.back)
            is SelectionState -> KotlinIntrinsics.launch(owner.viewModelScope, null, null, ResetStateCoroutine(owner, null), 3)
        }
    }
}
