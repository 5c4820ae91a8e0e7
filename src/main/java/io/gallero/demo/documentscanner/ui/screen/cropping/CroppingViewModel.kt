package io.gallero.demo.documentscanner.ui.screen.cropping

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detection2.RotateImageAction
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.events.emit
import app.navigation.StaticRoute
import app.ocr3.Page2
import app.pages.ImageKind
import app.pages2.PageImageRepository
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentDetectionStatus as DetectionStatus
import io.gallero.sdk.util.PolygonHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CroppingViewModel(
    private val router: EventChannel,
    private val contourDetector: DocumentScanner,
    private val pageFileStorage: PageImageRepository,
    internal val documentSession: DraftScanningSession,
    private val dispatcher: CoroutineContext,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    internal val pageId: String = savedStateHandle["pageId"] ?: ""

    /** State of the page currently being cropped. */
    val currentPage = MutableStateFlow<Page2?>(null)

    val pageBitmap = MutableStateFlow<Bitmap?>(null)
    val isLoading = MutableStateFlow(false)
    val showDiscardDialog = MutableStateFlow(false)
    val overlay = CroppingOverlayState()

    /** Blocks back handling while set. */
    internal var discardConfirmed = false

    init { detect() }

    /** Reads the page, shows its stored polygon and runs detection on its image (also the first load). */
    fun detect() {
        viewModelScope.launch {
            // 1. Read page state from DocumentSession.
            isLoading.value = true
            val page = documentSession.pages.value.find { it.pageId == pageId }
            currentPage.value = page
            // Show the stored polygon until detection has finished
            refreshDetectionMode()

            val bmp = withContext(dispatcher) {
                PageImageRepository.loadBitmap(pageFileStorage, currentPage.value?.pageId ?: "", ImageKind.ORIGINAL)
            }
            pageBitmap.value = bmp

            // Without a bitmap, detection is skipped and the overlay keeps the stored polygon.
            if (bmp == null) {
                isLoading.value = false
                return@launch
            }

            // 2. Auto-detect on currently selected document bitmap.
            val detectionResult = withContext(dispatcher) {
                contourDetector.scanFromBitmap(bmp)
            }
            if (detectionResult != null) {
                // With nothing detected, the stored polygon and its mode are re-applied.
                if (detectionResult.status == DetectionStatus.ERROR_NOTHING_DETECTED) {
                    refreshDetectionMode()
                } else {
                    if (detectionResult.pointsNormalized.isNotEmpty()) {
                        // A detected polygon that differs from the stored one is not applied. The
                        // stored polygon, or the full frame when none exists, stays in place in
                        // FREE_FORM mode.
                        if (detectionResult.pointsNormalized != currentPage.value?.polygon) {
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
                    overlay.verticalLines.value = detectionResult.verticalLinesNormalized
                    overlay.horizontalLines.value = detectionResult.horizontalLinesNormalized
                }
            }

            isLoading.value = false
        }
    }

    // -------------------------------------------------------------------------
    // Crop actions.
    // -------------------------------------------------------------------------

    /** A page to crop was found in the session. */
    internal fun hasPages(): Boolean = currentPage.value != null

    /** Sets the polygon to the full frame; ignored while loading. */
    fun reset() {
        if (isLoading.value) return
        overlay.setPolygon(PolygonHelper.getFullPolygon(), CroppingOverlayState.Mode.RESET)
    }

    /** Turns the page a further quarter turn; ignored while loading. */
    fun rotate() {
        if (isLoading.value) return
        val next = overlay.rotation.intValue + 90
        // Once positive the rotation stays within 1 to 360: 270 becomes 360, 360 becomes 90. A
        // value of 0 or less is reduced modulo 360.
        overlay.rotation.intValue = if (overlay.rotation.intValue <= 0 || next > 360) next % 360 else next
    }

    /** Applies the polygon and rotation to the page, then leaves the screen. */
    fun croppingDone() {
        viewModelScope.launch { RotateImageAction(this@CroppingViewModel).run() }
    }

    fun onCancelDialogDismiss() {
        showDiscardDialog.value = false
    }

    /** Discards the changes and leaves the screen. */
    fun onCancelDialogApprove() {
        showDiscardDialog.value = false
        discardConfirmed = true
        navigateBack()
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
     * A polygon edit counts only when the page has a stored polygon. Any nonzero rotation counts
     * on its own.
     */
    private fun hasChanges(): Boolean {
        val polygonChanged = currentPage.value != null &&
                currentPage.value?.polygon != null &&
                currentPage.value?.polygon != overlay.polygon.value
        return polygonChanged || overlay.rotation.intValue != 0
    }

    internal fun navigateBack() {
        // The navigation runs in viewModelScope and is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            router.emit(StaticRoute.back)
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
