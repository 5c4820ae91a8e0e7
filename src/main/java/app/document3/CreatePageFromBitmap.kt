package app.document3

import android.graphics.Bitmap
import app.filters.JsonMapConverter
import app.pages2.ScanConfiguration
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Stores an imported [bitmap] as a new page, renders it with the default filter, rates it and
 * appends it to the session. As for captures, a failure after the images are stored is logged
 * and no page is appended.
 */
suspend fun CreatePageFromBitmap(
    session: DraftScanningSession,
    bitmap: Bitmap,
) {
    val storage = session.pageFileStorage
    val page = storage.pageWriter.createPage(bitmap, ScanConfiguration(0), storage.storage)
    bitmap.recycle()
    try {
        val processed = session.pageProcessor.process(page, JsonMapConverter.toFilter(session.loadDefaultFilter()))
        session.appendPage(processed, session.checkDocumentQuality(processed.pageId, 0))
    } catch (t: Throwable) {
        LoggerProvider.logger.logException(t)
    }
}
