package viewsupport

import androidx.dynamicanimation.animation.FloatPropertyCompat
import io.gallero.sdk.ui.PolygonView

/**
 * Spring-animated coordinate [index] of a PolygonView's corners (x and y alternate): setting it
 * moves that corner, rebuilds the outline and redraws the view.
 */
class CornerProperty(private val index: Int) : FloatPropertyCompat<PolygonView>("corner$index") {

    override fun getValue(view: PolygonView): Float = view.normalizedCorners[index]

    override fun setValue(view: PolygonView, value: Float) {
        view.normalizedCorners[index] = value
        view.updateProgressPath(view.autoSnapProgress, view.normalizedCorners)
        view.invalidate()
    }
}
