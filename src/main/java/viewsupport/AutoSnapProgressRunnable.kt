package viewsupport

import io.gallero.sdk.ui.PolygonView
import io.gallero.sdk.ui.camera.FinderOverlayView

/**
 * Starts the auto-snap countdown outline, run on the UI thread when a snap is due in [delayMillis]:
 * [kind] 0 on a PolygonView (whose polygon then holds still until the snap is over), kind 1 on a
 * FinderOverlayView. The outline runs to 90% over the countdown; the rest follows when it ends.
 */
class AutoSnapProgressRunnable(private val view: Any, private val delayMillis: Long, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val polygonView = view as PolygonView
                polygonView.snapping = true
                if (polygonView.autoSnapProgressEnabled) {
                    polygonView.finishAnimator.cancel()
                    polygonView.snapAnimator.duration = delayMillis
                    polygonView.snapAnimator.start()
                }
            }
            1 -> {
                val finderView = view as FinderOverlayView
                if (finderView.getAutoSnapProgressEnabled()) {
                    finderView.autoSnapFinishAnimator.cancel()
                    finderView.autoSnapAnimator.duration = delayMillis
                    finderView.autoSnapAnimator.start()
                }
            }
        }
    }
}
