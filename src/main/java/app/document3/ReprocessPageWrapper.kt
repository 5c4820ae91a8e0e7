package app.document3

import android.graphics.PointF
import kotlinx.coroutines.withContext

suspend fun ReprocessPageWrapper(
    session: DraftScanningSession,
    pageIndex: Int,
    rotation: Int,
    polygon: List<PointF>
) {
    // Reprocessing runs on the session's IO context.
    withContext(session.ioScope) {
        ReprocessPageJob(
            session = session,
            pageIndex = pageIndex,
            rotation = rotation,
            polygon = polygon,
        )
    }
}
