/*
 * Drives a document-capture camera screen by turning camera detection events and settings flows
 * into state flows the UI observes. Detection events from the CameraSource listener feed a
 * debounced status flow and, when auto-capture is on and the status is one of the OK variants, set
 * isShuttering. Preview, camera activity, camera state and page processing are combined to toggle
 * the source's own auto-capture flag. Pages from DocumentSession are mapped to a thumbnail state
 * covering only pages after the one present at construction, and navigateToStart picks the exit
 * route from a saved-state flag.
 */
package io.gallero.demo.documentscanner.ui.screen.camera

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import document.Page
import events.CameraEvent
import io.gallero.demo.documentscanner.ui.component.camera.IGalleroCameraViewModel
import io.gallero.sdk.core.contourdetector.DetectionStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import preferences.Settings
import routing.Route
import routing.Router
import scanner.CameraSource
import session.DocumentSession
import storage.PageFileStorage
import thumbnail.ThumbnailState

class DocumentScanningViewModel(
    private val router: Router<NavigationEvent>,
    savedStateHandle: SavedStateHandle,
    private val pageFileStorage: PageFileStorage,
    private val cameraSource: CameraSource,
    private val documentSession: DocumentSession,
    private val settings: Settings
) : ViewModel(), IGalleroCameraViewModel {

    val detectionStatus = MutableStateFlow<DetectionStatus?>(null)
    private val shutterEvents = MutableSharedFlow<DetectionStatus>()

    val pages: StateFlow<List<Page>> = documentSession.pages
    val isCameraActive = MutableStateFlow(true)
    /**
     * Defaults to true when "isNewDocumentArg" is absent from saved state; only navigateToStart
     * reads it.
     */
    private val isNewDocument: Boolean = savedStateHandle["isNewDocumentArg"] ?: true
    private val captureEnabled = MutableStateFlow(false)
    val isCaptureAvailable = MutableStateFlow(false)
    /**
     * Started eagerly so the value exists at once; it reads true until the settings flow emits.
     */
    val isCameraReady: StateFlow<Boolean> = settings.cameraReadyFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        true
    )
    private val cameraState = MutableStateFlow<IGalleroCameraViewModel.CameraState>(
        IGalleroCameraViewModel.CameraState.Starting
    )

    fun getCaptureEnabled(): MutableStateFlow<Boolean> = captureEnabled
    override fun getCameraState(): MutableStateFlow<IGalleroCameraViewModel.CameraState> = cameraState

    val isPagesAvailable: StateFlow<Boolean> = settings.pagesAvailableFlow().stateIn(
        viewModelScope, SharingStarted.Eagerly, true)

    // Id of the first page that existed when the screen was opened
    private val firstPageId: String? = pages.value.firstOrNull()?.id

    /**
     * Because firstPageId is read from pages.value during construction, before init launches the
     * session load, pages present then are left out. Example: pages [a, b, c] with firstPageId a
     * gives [b, c], so the thumbnail is b's with count 2.
     */
    val thumbnailState: StateFlow<ThumbnailState> = pages
        .map { allPages ->
            val filteredPages = if (firstPageId != null) {
                allPages.pagesAfterPage(firstPageId)
            } else allPages
            filteredPages.createThumbnailState()
        }
        .stateIn(
            viewModelScope, SharingStarted.Eagerly,
            ThumbnailState(null, 0)
        )

    val isPreviewActive = MutableStateFlow(false)

    val isShuttering = MutableStateFlow(false)

    val isProcessingPage = MutableStateFlow(false)

    val isEditing = MutableStateFlow(false)

    val autoCaptureEnabled = MutableStateFlow(true)

    val isSaving = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Loads only when the session is not loaded yet, so reopening the screen keeps
            // existing pages.
            if (!documentSession.isLoaded()) {
                documentSession.load()
            }
        }
        viewModelScope.launch {
            // Publish detection status updates debounced by 70 ms
            shutterEvents.debounce(70).collect {
                detectionStatus.value = it
            }
        }
        viewModelScope.launch {
            // isCaptureAvailable is true only while the preview is active and auto-capture is
            // enabled, and it updates whenever either changes.
            combine(isPreviewActive, autoCaptureEnabled) { preview, autoCapture ->
                preview && autoCapture
            }.collect { isCaptureAvailable.value = it }
        }
        cameraSource.addListener(
            object : CameraSource.Listener {
                override fun onEvent(event: CameraEvent) {
                    if (event is CameraEvent.Detection) {
                        // onEvent is not suspending, so each detection launches its own coroutine
                        // to emit into the shared flow.
                        viewModelScope.launch { shutterEvents.emit(event.result.status) }
                        // Reads the flag at event time; only the OK-family statuses below set
                        // isShuttering, and nothing here sets it back to false.
                        if (autoCaptureEnabled.value) {
                            when (event.result.status) {
                                DetectionStatus.OK, DetectionStatus.OK_BUT_TOO_SMALL,
                                DetectionStatus.OK_BUT_BAD_ANGLES, DetectionStatus.OK_BUT_BAD_ASPECT_RATIO,
                                DetectionStatus.OK_OFF_CENTER, DetectionStatus.OK_BARCODE -> {
                                    viewModelScope.launch {
                                        isShuttering.value = true
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        )
        viewModelScope.launch {
            // The source's auto-capture flag is true only while preview and camera are active, the
            // camera state is Idle and no page is processing; any change recomputes it.
            combine(
                isPreviewActive,
                isCameraActive,
                cameraState, isProcessingPage
            ) { previewActive, cameraActive, cameraState, isProcessing ->
                previewActive && cameraActive && cameraState ==
                        IGalleroCameraViewModel.CameraState.Idle &&
                        !isProcessing
            }.collect { cameraSource.isAutoCaptureEnabled = it }
        }
    }

    override fun onCameraStopped() {}

    /**
     * Uses the first page's thumbnail (fetched with the page id and 2) plus the list size; an
     * empty list gives ThumbnailState(null, 0).
     */
    private fun List<Page>.createThumbnailState(): ThumbnailState {
        return firstOrNull()?.let {
            ThumbnailState(pageFileStorage.getThumbnail(it.id, 2), size)
        } ?: ThumbnailState(null, 0)
    }

    /**
     * If pageId is absent, indexOfFirst returns -1, so the start becomes 0 and the whole list is
     * kept. Example: [a, b, c] with b gives subList(2, 3), which is [c].
     */
    private fun List<Page>.pagesAfterPage(pageId: String) = when {
        isEmpty() -> emptyList<Page>()
        else -> subList(indexOfFirst { it.id == pageId } + 1, size)
    }

    /**
     * A new document leaves to the landing route; otherwise the router goes back to the previous
     * screen.
     */
    suspend fun navigateToStart() {
        if (isNewDocument) {
            router.navigate(NavigationEvent.Landing(Route("landing")))
        } else {
            router.navigate(NavigationEvent.Back)
        }
    }
}
