package app.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraController
import app.document3.CombinedFlow
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.model.Page
import app.navigation.StaticRoute
import app.ocr3.PageProcessingOptions
import app.pages2.PageImageRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentViewModel(
    private val session: DraftScanningSession,
    private val router: EventChannel,
    pageFileStorage: PageImageRepository,
    private val settings: CameraController,
) : ViewModel() {
    val pageList = session.documentIdState
    val pageIndex = MutableStateFlow(0)
    val pageListState: StateFlow<List<Page>> =
        CombinedFlow(
            session.pagesState,
            pageFileStorage
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList(),
        )

    val scrollIndex = MutableStateFlow(0)
    /**
     * Null whenever scrollIndex is outside the current list, including when the list is empty.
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
     * Busy while either this model or the session reports loading.
     */
    val loadingState =
        combine(
            loadingFlag,
            session.loadingState
        ) { localLoading, sessionLoading -> localLoading || sessionLoading }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    val errorFlag = MutableStateFlow(null as String?)
    val errorState = errorFlag.toBoolean().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    val selectionFlag = MutableStateFlow(AppModule.None)
    val selectedName = selectionFlag.flatName()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedSize = selectionFlag.flatSize()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedDate = selectionFlag.flatDate()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedPath = selectionFlag.flatPath()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val hasSelection =
        selectionFlag.isNoSelection()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val selectionState =
        selectionFlag.isNotNoSelection()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val pageSelection = CombinedFlow(
        pageIndexState,
        this
    ).stateIn(viewModelScope, SharingStarted.Eagerly, PageProcessingOptions.DEFAULT)

    private val scrollEvents = MutableSharedFlow<PipelineStep>()
    private val nextEvents = MutableSharedFlow<Pair<PageProcessingOptions, Boolean>>()
    private val previousEvents = MutableSharedFlow<Pair<PageProcessingOptions, Boolean>>()


    /**
     * Only the last Crop or Rotate within 300 ms is applied. applySettings then passes through a
     * second 300 ms debounce before reaching the session.
     */
    init {
        // Processing changes are debounced before they are applied
        nextEvents.debounce(300).onEach { (mode, rotate) ->
            applySettings(
                mode = mode,
                rotate = rotate
            )
        }.launchIn(viewModelScope)
        previousEvents.debounce(300).onEach { (mode, rotate) ->
            session.applyProcessingOptions(
                mode = mode,
                rotate = rotate
            )
        }
            .launchIn(viewModelScope)
        scrollEvents.asSharedFlow()
            .onEach { step ->
                val lastIndex = pageListState.value.lastIndex
                // With three pages, NEXT from index 2 stays at 2 and PREVIOUS from 0 stays at 0.
                // On an empty list lastIndex is -1, so LATEST and NEXT yield -1.
                pageIndex.value = when (step) {
                    PipelineStep.FIRST -> 0
                    PipelineStep.LATEST -> lastIndex
                    PipelineStep.NEXT -> (scrollIndex.value + 1).coerceAtMost(lastIndex)
                    PipelineStep.PREVIOUS -> (scrollIndex.value - 1).coerceAtLeast(0)
                }
            }.launchIn(viewModelScope)
        // A newly added page becomes the scroll target before the scanner reopens for the same
        // document.
        session.eventFlow.onEach { event ->
            if (event is PageAdded) {
                scrollIndex.value = event.id
                router.emit(StaticRoute.scannerWithDocId(pageList.value))
            }
        }.launchIn(viewModelScope)
        // The index moves to the last page only if pages are already present. Otherwise it stays
        // at 0.
        if (pageListState.value.isNotEmpty()) {
            pageIndex.value = pageListState.value.lastIndex
        }
    }

    private suspend fun applySettings(mode: PageProcessingOptions, rotate: Boolean) {
        // The selection is cleared before new processing options are queued and sent to the camera
        // controller.
        clearSelection()
        previousEvents.emit(Pair(mode, rotate))
        settings.setProcessingOptions(mode)
    }

    private suspend fun discardDocument() {
        clearSelection()
        loadingFlag.value = true
        session.clearAllPages()
        loadingFlag.value = false
        router.emit(StaticRoute.back)
    }

    private suspend fun deleteSelectedPage() {
        clearSelection()
        loadingFlag.value = true
        val id = pageIndexState.value?.id
        // With no page at the scroll index, nothing is removed, but the loading flag is still
        // reset.
        if (id != null) {
            session.removePage(id)
        }
        loadingFlag.value = false
    }

    private suspend fun syncDocument() {
        // Skips finalizing while any load is in progress, so a repeated Sync does not finalize
        // twice.
        if (loadingState.value) return
        loadingFlag.value = true
        session.finalizeDocument()
        loadingFlag.value = false
        router.emit(StaticRoute.back)
    }

    fun clearSelection() {
        selectionFlag.value = AppModule.None
    }

    fun dispatch(action: DocumentEvent) {
        viewModelScope.launch {
            // Actions are matched by simple class name, so renaming a DocumentEvent subclass
            // silently drops that action, and names not listed are ignored.
            when (action.javaClass.simpleName) {
                "MoveSelectionToStart" -> scrollEvents.emit(PipelineStep.FIRST)
                "Reset" -> discardDocument()
                "AddPage" -> router.emit(StaticRoute.scannerForNewPage)
                "Settings" -> router.emit(StaticRoute.settingsWithDocId(pageList.value))
                "DeleteSelectedPage" -> deleteSelectedPage()
                "MoveSelectionToEnd" -> scrollEvents.emit(PipelineStep.LATEST)
                "MoveSelectionToNext" -> scrollEvents.emit(PipelineStep.NEXT)
                "MoveSelectionToPrevious" -> scrollEvents.emit(PipelineStep.PREVIOUS)
                "Sync" -> syncDocument()
                "AddScannedPage" -> router.emit(StaticRoute.scannerWithDocId(pageList.value))
                "Crop" -> nextEvents.emit(
                    Pair(PageProcessingOptions.CROPPED, pageSelection.value.rotated)
                )
                "Rotate" -> nextEvents.emit(
                    Pair(pageSelection.value, true)
                )
            }
        }
    }
}
