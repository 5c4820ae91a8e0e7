package viewsupport

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import io.gallero.sdk.ui.PolygonView

/**
 * Chains a PolygonView's auto-snap outline animations: when the countdown part ends ([kind] 3) the
 * finishing part starts; when the finishing part ends (kind 1) the outline is reset.
 */
class PolygonAnimationListener(private val view: PolygonView, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            3 -> if (!view.finishAnimator.isRunning && view.autoSnapProgressEnabled) {
                view.finishAnimator.start()
            }
            1 -> view.restartAutoSnap()
        }
    }
}
