package app.document3

import android.graphics.PointF
import kotlinx.coroutines.withContext

/** The crop job: recomputes the page at [pageIndex] from its original with [rotation] and [polygon]. */
class ReprocessPageWrapper(
    private val session: DraftScanningSession,
    private val pageIndex: Int,
    private val rotation: Int,
    private val polygon: List<PointF>
) : suspend () -> Unit { override suspend fun invoke() {
    // Reprocessing runs on the session's IO context.
    withContext(session.ioScope) {
        ReprocessPageJob(
            session = session,
            pageIndex = pageIndex,
            rotation = rotation,
            polygon = polygon,
        )
    }
} }
