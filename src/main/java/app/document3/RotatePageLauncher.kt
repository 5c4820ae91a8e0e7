package app.document3

/**
 * Turns the page at [pageIndex] by [quarterTurns] quarter turns (negative: counterclockwise)
 * through the crop job, keeping its polygon.
 */
class RotatePageLauncher(
    private val session: DraftScanningSession,
    private val pageIndex: Int,
    private val quarterTurns: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val page = session.pages.value[pageIndex]
        ReprocessPageWrapper(session, pageIndex, quarterTurns * 90, page.polygon).invoke()
    }
}
