/*
 * Stores a captured image as a new page: clears isCapturing and sets isFlashOn while
 * AddPageWithSessionCheckCoroutine runs through runWhileLoading, then restores both flags and may
 * navigate.
 */
package app.scan.pipeline

import app.document3.AddPageWithSessionCheckCoroutine
import io.gallero.sdk.camera.CaptureInfo

internal suspend fun DocumentScanViewModel.imageCapture(
    legacyImageBytes: ByteArray,
    legacyCaptureInfo: CaptureInfo
) {
    isCapturing.value = false
    isFlashOn.value = true
    val orientation = legacyCaptureInfo.imageOrientation
    documentSession.runWhileLoading(AddPageWithSessionCheckCoroutine(
            documentSession = documentSession,
            imageBytes = legacyImageBytes,
            orientation = orientation
        ))
    isCapturing.value = true
    isFlashOn.value = false
    // navigateOnStart runs only when pageCountFlow is false and the session already holds pages.
    val shouldNavigate = pageCountFlow.value || sessionPages.value.isEmpty()
    if (!shouldNavigate) {
        navigateOnStart()
    }
}
