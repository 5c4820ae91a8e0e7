/*
 * Backs a document preview screen. It reads the document id from saved state, selects that
 * document in the scanning session when created, and exposes the session's pages as preview items.
 * UI events arrive through onViewAction and update shared StateFlows for loading, the open dialog
 * and the selected page. One dialog flow drives both dialog flags, so at most one dialog shows at
 * a time. Deleting and navigating back both end by emitting a back route on the router channel.
 */
package io.gallero.demo.documentscanner.ui.screen.documentpreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.document3.ScanningSessionBase
import app.document3.loadDocumentId
import app.document3.selectDocument
import app.events.EventChannel
import app.events.emit
import app.navigation.StaticRoute
import app.pages2.PageImageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val documentRepository: ScanningSessionBase,
    private val router: EventChannel,
    pageFileStorage: PageImageRepository
) : ViewModel() {

    /**
     * If the argument is missing, the id is an empty string, and that value is still passed to
     * every repository call below.
     */
    val documentId = savedStateHandle.get<String>("documentIdArg") ?: ""

    val documentsSource = documentRepository.documentsRepository.getDocumentById(documentId)

    /**
     * Each emission of the session's pages becomes a list of PageItem whose source is the preview
     * URI string for that page id. Eagerly starts collecting at construction, so value holds the
     * latest list even with no subscriber, and it starts empty.
     */
    val documents: StateFlow<List<PageItem>> = documentRepository.pages
        .map { pages ->
            pages.map { page ->
                PageItem(
                    id = page.pageId,
                    source = pageFileStorage.getDocumentPreviewUri(page.pageId).toString()
                )
            }
        }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, emptyList())

    /**
     * Nothing in this class writes selectedIndex, so it stays 0 unless the UI sets it; only
     * SelectPageAction reads it.
     */
    val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val loading = MutableStateFlow(false)
    val selectedPage = MutableStateFlow<PageItem?>(null)
    val hasSelectedPage = selectedPage.map { it != null }.stateIn(viewModelScope, started = SharingStarted.Eagerly, false)

    val dialog = MutableStateFlow(DialogType.NONE)
    val showDeleteDialog = dialog.map { it == DialogType.DELETE_DOCUMENT }.stateIn(viewModelScope, started = SharingStarted.Eagerly, false)
    val showRenameDialog = dialog.map { it == DialogType.RENAME_DOCUMENT }.stateIn(viewModelScope, started = SharingStarted.Eagerly, false)

    init {
        // If selectDocument throws, the line that resets loading is skipped, so loading stays
        // true.
        viewModelScope.launch {
            loading.value = true
            documentRepository.selectDocument(documentId)
            loading.value = false
        }
    }

    /**
     * The back route is emitted only after the suspend call returns, so a call that throws leaves
     * the screen open with loading still true.
     */
    private suspend fun deleteDocument() {
        dialog.value = DialogType.NONE
        loading.value = true
        // The session's loadDocumentId runs the page loader's job on the selected document: its
        // page files, then its rows, are deleted.
        documentRepository.loadDocumentId()
        loading.value = false
        router.emit(StaticRoute.back)
    }

    /**
     * Each action runs in its own coroutine, so a slow delete does not block later actions, and
     * actions can overlap.
     */
    fun onViewAction(action: ViewAction) {
        viewModelScope.launch {
            when (action) {
                is ViewAction.NavigateBackAction -> router.emit(StaticRoute.back)
                is ViewAction.CancelAction -> dialog.value = DialogType.NONE
                is ViewAction.CloseDialogAction -> dialog.value = DialogType.NONE
                is ViewAction.ShowDeleteDialogAction -> dialog.value = DialogType.DELETE_DOCUMENT
                is ViewAction.ShowRenameDialogAction -> dialog.value = DialogType.RENAME_DOCUMENT
                is ViewAction.ClearSelectionAction -> selectedPage.value = null
                is ViewAction.SelectPageAction -> {
                    // Takes the page from the current snapshot of documents; an out-of-range
                    // selectedIndex selects no page.
                    selectedPage.value = documents.value.getOrNull(selectedIndex.value)
                }
                is ViewAction.ConfirmDeleteAction -> {
                    deleteDocument()
                }
                is ViewAction.RenameAction -> {
                    // The dialog closes before the rename is requested, and the name goes to the
                    // repository unchecked.
                    dialog.value = DialogType.NONE
                    documentRepository.documentsRepository.renameDocument(documentId, action.name)
                }
            }
        }
    }

    sealed class ViewAction {

        object NavigateBackAction : ViewAction()
        object ClearSelectionAction : ViewAction()
        object SelectPageAction : ViewAction()
        object CancelAction : ViewAction()
        object CloseDialogAction : ViewAction()
        object ShowDeleteDialogAction : ViewAction()
        object ConfirmDeleteAction : ViewAction()
        object ShowRenameDialogAction : ViewAction()
        /**
         * The only action that carries data; every other action is a singleton object.
         */
        class RenameAction(val name: String) : ViewAction()
    }
}
