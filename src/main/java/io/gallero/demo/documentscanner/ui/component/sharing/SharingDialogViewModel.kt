package io.gallero.demo.documentscanner.ui.component.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import document.Document

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import navigation.Destination

import router.Router

import services.DocumentRepository
import services.FileService
import services.LinkService
import services.ShareService

class SharingDialogViewModel(
    val router: Router<Destination>,
    val documentRepository: DocumentRepository,
    val shareService: ShareService,
    val linkService: LinkService,
    val fileService: FileService,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    sealed class SharingState {
        object Idle : SharingState()

        class Ready(
            val documentId: String,
            val documentName: String,
        ) : SharingState()
    }

    sealed class SharingAction {
        class Share(
            val documentId: String,
            val documentName: String,
        ) : SharingAction()

        class Export(
            val documentId: String,
            val document: Document,
        ) : SharingAction()

        object Dismiss : SharingAction()
    }

    private val _state: MutableStateFlow<SharingState> = MutableStateFlow(SharingState.Idle)
    val state: StateFlow<SharingState> = _state

    val isSharePending: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Starts as null, which the collector ignores. onAction overwrites it, so only the latest
     * action is kept.
     */
    val actions: MutableStateFlow<SharingAction?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one and may skip intermediate values,
            // so a second Dismiss in a row is ignored. Share and Export are plain classes, so each
            // new instance is delivered.
            actions.asStateFlow().collect { action ->
                when (action) {
                    SharingAction.Dismiss -> resetState()
                    is SharingAction.Export -> {
                        // Runs in its own coroutine so a slow export does not hold up the
                        // collector handling later actions.
                        viewModelScope.launch {
                            router.navigate(loadDocuments { shareService.export(action.documentId, action.document) })
                        }
                    }

                    is SharingAction.Share -> _state.value = SharingState.Ready(
                        documentId = action.documentId,
                        documentName = action.documentName
                    )
                    else -> { /* do nothing */ }
                }
            }
        }
    }

    // Runs the loader on the dispatcher and maps a missing result to the fallback destination.
    suspend fun loadDocuments(loader: suspend () -> List<Any>?): Destination {
        return withContext(dispatcher) {
            // A null result from the loader maps to NoFiles, while an empty list still yields
            // Files.
            val documents = loader()
            if (documents != null) {
                Destination.Files(documents)
            } else {
                Destination.NoFiles
            }
        }

    }

    private fun resetState() {
        _state.value = SharingState.Idle
        isSharePending.value = false
        errorMessage.value = null
    }

    // Returns true when the back press was consumed by the dialog.
    fun handleBack(): Boolean {
        return when (state.value) {
            is SharingState.Idle -> false
            else -> {
                // While a share is pending, back is swallowed without resetting the dialog.
                if (isSharePending.value) return true
                resetState()
                true
            }
        }
    }

    fun onAction(action: SharingAction) {
        actions.value = action
    }
}
