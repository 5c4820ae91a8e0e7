package io.gallero.demo.documentscanner.ui.screen.cropping

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CroppingViewModel(
    private val router: Router<Navigation>,
    private val contourDetector: ContourDetector,
    private val pageFileStorage: PageFileStorage,
    private val documentSession: DocumentSession,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val pageId: String = savedStateHandle["pageId"] ?: ""

    /** State of the page currently being cropped. */
    val currentPage = MutableStateFlow<PageCropState?>(null)

    val pageBitmap = MutableStateFlow<Bitmap?>(null)
    val isLoading = MutableStateFlow(false)
    val showDiscardDialog = MutableStateFlow(false)
    val overlay = CroppingOverlayState()

    /** Blocks back handling while set. */
    private var discardConfirmed = false

    init {
        viewModelScope.launch {
            // 1. Read page state from DocumentSession.
            isLoading.value = true
            val page = documentSession.pages.value.find { it.pageId == pageId }
            currentPage.value = page
            // Show the stored polygon until detection has finished
            refreshDetectionMode()

            val bmp = withContext(dispatcher) {
                pageFileStorage.loadBitmap(currentPage.value?.pageId ?: "", 1)
            }
            pageBitmap.value = bmp

            // Without a bitmap, detection is skipped and the overlay keeps the stored polygon.
            if (bmp == null) {
                isLoading.value = false
                return@launch
            }

            // 2. Auto-detect on currently selected document bitmap.
            val detectionResult = withContext(dispatcher) {
                contourDetector.detectBitmap(bmp)
            }
            if (detectionResult != null) {
                // With nothing detected, the stored polygon and its mode are re-applied.
                if (detectionResult.status == DetectionStatus.ERROR_NOTHING_DETECTED) {
                    refreshDetectionMode()
                } else {
                    if (detectionResult.polygonF.isNotEmpty()) {
                        // A detected polygon that differs from the stored one is not applied. The
                        // stored polygon, or the full frame when none exists, stays in place in
                        // FREE_FORM mode.
                        if (detectionResult.polygonF != currentPage.value?.polygon) {
                            overlay.setPolygon(
                                currentPage.value?.polygon ?: listOf(
                                    PointF(0F, 0F),
                                    PointF(0F, 1F),
                                    PointF(1F, 1F),
                                    PointF(1F, 0F)
                                ),
                                CroppingOverlayState.Mode.FREE_FORM
                            )
                        }
                    }
                    // Guide lines are set for any result other than nothing-detected, even when
                    // the polygon is empty.
                    overlay.verticalLines.value = detectionResult.verticalLines
                    overlay.horizontalLines.value = detectionResult.horizontalLines
                }
            }

            isLoading.value = false
        }
    }

    // -------------------------------------------------------------------------
    // Back action.
    // -------------------------------------------------------------------------

    /** Called when the user presses Back. */
    fun onBackPressed() {
        // Back is ignored until loading ends, so hasChanges never compares against a
        // half-initialised overlay.
        if (isLoading.value || discardConfirmed) return
        if (hasChanges()) {
            showDiscardDialog.value = true
        } else {
            navigateBack()
        }
    }

    /**
     * A polygon edit counts only when the page has a stored polygon. Any nonzero pendingCount
     * counts on its own.
     */
    private fun hasChanges(): Boolean {
        val polygonChanged = currentPage.value != null &&
                currentPage.value?.polygon != null &&
                currentPage.value?.polygon != overlay.polygon.value
        return polygonChanged || overlay.pendingCount.value != 0
    }

    private fun navigateBack() {
        // The navigation runs in viewModelScope and is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            router.navigate(Navigation.Back)
        }
    }

    /**
     * Full frame in normalized 0..1 coordinates selects RESET, anything else DETECTION. The list
     * comparison is order-sensitive, so the same four corners in another order count as DETECTION.
     */
    private fun refreshDetectionMode() {
        currentPage.value?.let { page ->
            val mode = if (page.polygon == listOf(
                    PointF(0F, 0F),
                    PointF(0F, 1F),
                    PointF(1F, 1F),
                    PointF(1F, 0F)
                )
            ) CroppingOverlayState.Mode.RESET else CroppingOverlayState.Mode.DETECTION

            overlay.setPolygon(
                page.polygon,
                mode
            )
        }
    }
}
