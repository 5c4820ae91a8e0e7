package io.gallero.demo.documentscanner.ui.screen.reordering

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.document3.DraftScanningSession
import app.document3.PageNameOrderCoroutine
import app.events.EventChannel
import app.events.emit
import app.navigation.StaticRoute
import app.pages2.PageImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PageItem

/**
 * ViewModel for the page reordering screen.
 *
 * hasChanges tracks whether the page order differs from what was loaded
 * when the screen opened.
 */
class ReorderingViewModel(
    private val router: EventChannel,
    private val pageFileStorage: PageImageRepository,
    private val documentSession: DraftScanningSession
) : ViewModel() {

    val pages = mutableStateOf<List<PageItem>>(emptyList())

    private val originalPages = mutableStateOf<List<Any?>>(emptyList())

    val isLoading = mutableStateOf(false)

    val showDiscardDialog = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // Set first so back presses are ignored until both lists are filled.
            isLoading.value = true
            // Load current pages from session
            val currentPages = documentSession.pages.value.map { page ->
                PageItem(
                    id = page.pageId,
                    polygon = page.polygon,
                    uri = pageFileStorage.getDocumentPreviewUri(page.pageId)
                )
            }
            pages.value = currentPages
            // Keep only the ids, so the baseline tracks order alone and changes to other PageItem
            // fields never count.
            originalPages.value = currentPages.map { it.id }
            isLoading.value = false
        }
    }

    /**
     * Checks if the current page order differs from what was loaded.
     */
    fun hasChanges(): Boolean {
        val currentIds = pages.value.map { it.id }
        // Element-wise equality: loaded [a, b, c] reordered to [b, a, c] gives true, and moving a
        // back to the front gives false again.
        return currentIds != originalPages.value
    }

    /**
     * Handles back pressed - ignored while loading, shows discard dialog only if there are unsaved changes.
     */
    fun onBackPressed() {
        // Until loading ends, both lists may still be empty and would compare equal.
        if (isLoading.value) return

        if (hasChanges()) {
            showDiscardDialog.value = true
        } else {
            navigateBack()
        }
    }

    /** Moves the page at [from] to [to] (a dragged page dropped on another one). */
    fun move(from: Int, to: Int) {
        pages.value = pages.value.toMutableList().apply { add(to, removeAt(from)) }
    }

    /** Stores the shown order in the draft, then goes back; ignored while loading or saving. */
    fun onDone() {
        if (isLoading.value) return
        isLoading.value = true
        val ids = pages.value.map { it.id }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val reorder = PageNameOrderCoroutine(documentSession, ids, null) as suspend CoroutineScope.() -> Unit
            documentSession.runWhileLoading { withContext(documentSession.ioScope, reorder) }
            navigateBack()
        }
    }

    fun onCancelDialogDismiss() {
        showDiscardDialog.value = false
    }

    /** Drops the new order and goes back. */
    fun onCancelDialogApprove() {
        showDiscardDialog.value = false
        navigateBack()
    }

    /**
     * Navigates back.
     */
    fun navigateBack() {
        viewModelScope.launch {
            router.emit(StaticRoute.back)
        }
    }
}
