package runnables

import io.gallero.sdk.ui.camera.FinderOverlayView

/**
 * Posted when a FinderOverlayView's auto-snap outline has run to its end ([kind] 18): clears the
 * outline.
 */
class ViewRunnable(private val kind: Int, private val view: FinderOverlayView) : Runnable {

    override fun run() {
        when (kind) {
            18 -> {
                view.autoSnapProgress = 0
                view.invalidate()
            }
        }
    }
}
