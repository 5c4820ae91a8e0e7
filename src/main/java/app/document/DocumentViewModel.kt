/*
 * Holds the state of a document page pager and its menus as StateFlows built from a
 * DraftScanningSession, and turns user actions into work on that session. The page list, current
 * page, loading state and menu state are each mapped or combined from session flows and local
 * MutableStateFlows. They use SharingStarted.Eagerly, so reading .value gives a current result
 * without a collector. Actions enter through dispatch and scrollEvents, and processing requests
 * through nextEvents and previousEvents, which init subscribes to. Delete, discard and sync close
 * any open menu first and set loadingFlag around the session call.
 */
package app.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraController
import app.dialog.PolygonSpec as Page
import app.document3.ClearAllPagesWrapper
import app.document3.DraftScanningSession
import app.document3.RemovePagesByIdWrapper
import app.events.EventChannel
import app.events.emit
import app.navigation.StaticRoute
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import app.pages.ImageKind
import app.pages2.PageImageRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentViewModel(
    internal val session: DraftScanningSession,
    internal val router: EventChannel,
    pageFileStorage: PageImageRepository,
    private val settings: CameraController,
) : ViewModel() {
    val pageList = session.documentName
    val pageIndex = MutableStateFlow(0)
    /**
     * The pager items are rebuilt on every change to the session's pages, and the list stays empty
     * until the first mapping arrives.
     */
    val pageListState: StateFlow<List<Page>> =
        session.pages.map {
            it.toPageItems(pageFileStorage)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList(),
        )

    val scrollIndex = MutableStateFlow(0)
    /**
     * This is the page under scrollIndex, or null when the index is out of range; for example,
     * scrollIndex 3 with three pages gives null.
     */
    val pageIndexState =
        combine(
            pageListState,
            scrollIndex
        ) { pages, index -> pages.getOrNull(index) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    val loadingFlag = MutableStateFlow(false)
    /**
     * This is true while either this model's own operation or the session reports loading, so the
     * UI sees one busy flag.
     */
    val loadingState =
        combine(
            loadingFlag,
            session.isLoading
        ) { localLoading, sessionLoading -> localLoading || sessionLoading }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    val errorFlag = MutableStateFlow(null as Page?)
    /**
     * This is true whenever errorFlag holds a page.
     */
    val errorState = errorFlag.map { it != null }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    /**
     * Each boolean below compares this single selection value with a different AppModule value,
     * and clearSelection resets it to PageOverview.
     */
    val selectionFlag = MutableStateFlow<FilterState>(AppModule.PageOverview)
    val selectedName = selectionFlag.map { it == AppModule.SinglePageMenu }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedSize = selectionFlag.map { it == AppModule.MultiPageMenu }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedDate = selectionFlag.map { it == AppModule.MoreMenu }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedPath = selectionFlag.map { it == AppModule.AddPageMenu }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val hasSelection =
        selectionFlag.through<DocumentQualityStatus?>(0)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val selectionState =
        selectionFlag.through<Boolean>(1)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * When no page is under scrollIndex, the value falls back to the DEFAULT processing options.
     */
    val pageSelection = pageIndexState.map {
        it?.filter ?: PageProcessingOptions.DEFAULT
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PageProcessingOptions.DEFAULT)

    internal val scrollEvents = MutableSharedFlow<DocumentAction>()
    internal val nextEvents = MutableSharedFlow<Unit>()
    /**
     * Only applySettings emits to this flow, sending the chosen options and the rotate choice as a
     * pair.
     */
    private val previousEvents = MutableSharedFlow<Pair<PageProcessingOptions, Boolean>>()


    /**
     * Only the last rotation, and the last filter choice, within 300 ms is applied.
     */
    init {
        // Processing changes are debounced before they are applied
        nextEvents.debounce(300).onEach {
            runPageProcessing(this)
        }.launchIn(viewModelScope)
        previousEvents.debounce(300).onEach { request ->
            processPagesLoop(this, request)
        }
            .launchIn(viewModelScope)
        // Actions are handled one at a time, in the order they were dispatched.
        scrollEvents.asSharedFlow()
            .onEach { action ->
                processAction(action, this)
            }.launchIn(viewModelScope)
        // A newly added page becomes the scroll target.
        session._events.onEach {
            // Every session event moves the scroll target to the last page; the value is -1 when
            // the session has no pages.
            pageIndex.value = session.pages.value.lastIndex
        }.launchIn(viewModelScope)
        // With no pages mapped yet, pageIndex keeps its initial 0.
        if (pageListState.value.isNotEmpty()) {
            pageIndex.value = pageListState.value.lastIndex
        }
    }

    internal suspend fun applySettings(mode: PageProcessingOptions, rotate: Boolean) {
        // The open menu is closed first; the debounced request is then queued before the camera
        // controller gets the new options.
        clearSelection()
        previousEvents.emit(Pair(mode, rotate))
        settings.setProcessingOptions(mode)
    }

    internal suspend fun discardDocument() {
        clearSelection()
        loadingFlag.value = true
        // loadingFlag is set around the call so that loadingState stays true even where the
        // session's own flag does not change.
        session.runWhileLoading(ClearAllPagesWrapper(session))
        loadingFlag.value = false
        // Navigation back happens only after the pages are cleared.
        router.emit(StaticRoute.back)
    }

    internal suspend fun deleteSelectedPage() {
        clearSelection()
        loadingFlag.value = true
        // The id is read from the page currently under scrollIndex. When there is no such page,
        // nothing is removed, but loadingFlag still switches on and off.
        val id = pageIndexState.value?.id
        if (id != null) {
            session.runWhileLoading(RemovePagesByIdWrapper(session, id))
        }
        loadingFlag.value = false
    }

    internal suspend fun syncDocument() {
        // The early return while any loading is in progress keeps a second sync from starting
        // during a delete, a discard or another sync.
        if (loadingState.value) return
        loadingFlag.value = true
        session.finalizeDocument()
        loadingFlag.value = false
        router.emit(StaticRoute.back)
    }

    fun clearSelection() {
        // PageOverview is the value that means no menu is open.
        selectionFlag.value = AppModule.PageOverview
    }

    fun dispatch(action: DocumentAction) {
        // Each dispatch runs in its own coroutine in viewModelScope, so callers do not suspend and
        // the work is cancelled when the model is cleared.
        viewModelScope.launch {
            dispatchEvent(this@DocumentViewModel, action)
        }
    }
}

/** The pager's items: each page with its position, document image file and quality rating. */
private fun List<Page2>.toPageItems(pageFileStorage: PageImageRepository): List<Page> = mapIndexed { index, page ->
    Page(
        page.pageId,
        index,
        page.filter,
        page.polygon,
        File(pageFileStorage.getPageUri(page.pageId, ImageKind.DOCUMENT).path!!),
        page.qualityStatus,
        null
    )
}

/** The values [FlowTransform] in [mode] makes of this flow's values. */
@Suppress("UNCHECKED_CAST")
private fun <T> Flow<*>.through(mode: Int): Flow<T> =
    flow { collect(FlowTransform(this as FlowCollector<Any?>, mode)) }
