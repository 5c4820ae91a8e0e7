/*
 * Adds a captured image as a page of the active draft session. It stores the image, filters it
 * with the saved default filter, grades its quality and appends it, all on the IO dispatcher and
 * with the loading flag set. The class wraps this call as a plain suspend function, so the scanner
 * can run it as a job.
 */
package app.document3

import app.filters.JsonMapConverter
import app.pages2.ScanConfiguration
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.withContext

suspend fun DraftScanningSession.addPageWithSessionCheck(
    imageData: ByteArray,
    imageOrientation: Int
) = runWhileLoading {
    // This throws IllegalStateException before any image is stored. runWhileLoading still clears
    // the loading flag.
    if (!isSessionActive()) {
        error("init new document session by calling `initDraftScanningSession` before adding any pages".toString())
    } else {
        withContext(ioScope) {
            val documentQuality = pageFileStorage.createPage(
                imageData,
                ScanConfiguration(imageOrientation)
            )
            // Any failure after the image is stored is logged and swallowed, so the caller returns
            // normally and no page is appended.
            try {
                val currentFilter = JsonMapConverter.toFilter(loadDefaultFilter())
                val maybeProcessedPage = pageProcessor.process(
                    documentQuality,
                    currentFilter
                )
            // Quality is graded on the processed page's image, with the capture orientation passed
            // as the rotation.
            val docQualityStatus = checkDocumentQuality(maybeProcessedPage.pageId, imageOrientation)

                appendPage(maybeProcessedPage, docQualityStatus)
            } catch (t: Throwable) {
                LoggerProvider.logger.logException(t)
            }
        }
    }
}

/**
 * The capture job the scanner runs through runWhileLoading: adds the captured image as a page.
 */
class AddPageWithSessionCheckCoroutine(
    private val documentSession: DraftScanningSession,
    private val imageBytes: ByteArray,
    private val orientation: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = documentSession.addPageWithSessionCheck(imageBytes, orientation)
}
