package uitasks

import io.gallero.sdk.ui.PolygonView

/**
 * Restarts a PolygonView's auto-snap ([kind] 7), run on the UI thread once a snap was called off or
 * taken: stops the countdown outline, clears it and lets the polygon follow new frames again.
 */
class SetVisibilityRunnable(private val kind: Int, private val view: PolygonView) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                view.snapping = false
                view.snapAnimator.cancel()
                view.finishAnimator.cancel()
                view.autoSnapProgress = 0
                view.updateProgressPath(0, view.normalizedCorners)
                view.invalidate()
            }
        }
    }
}
