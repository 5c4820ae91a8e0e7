package io.gallero.demo.documentscanner.ui.screen.reordering

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import e.b_2
import kotlinx.coroutines.launch
import model.PageItem
import navigation.Destination
import router.Router
import session.DocumentSession
import storage.PageFileStorage

/**
 * ViewModel for the page reordering screen.
 *
 * hasChanges tracks whether the page order differs from what was loaded
 * when the screen opened.
 */
class ReorderingViewModel(
    private val router: Router<Destination>,
    private val pageFileStorage: PageFileStorage,
    private val documentSession: DocumentSession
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
                    id = page.id,
                    imageUri = page.imageUri,
                    thumbnailUri = page.thumbnailUri,
                    polygon = page.polygon,
                    uri = b_2.G(pageFileStorage.getPageUri(page.id))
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

    /**
     * Navigates back.
     */
    fun navigateBack() {
        viewModelScope.launch {
            router.send(Destination.Back)
        }
    }
}
