/*
 * Dispatches a posted action by an integer code, casting target and argument to the types that
 * code expects. Code 17 hands a point list to a polygon editing view. Code 18 applies a detected
 * document frame to an overlay, choosing OK or default paints by detection status and
 * spring-animating corners toward the new polygon. Any other code does nothing.
 */
package tasks

import android.graphics.PointF
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.PolygonView

/**
 * Runs one of several posted actions, chosen by [type], on [target] and [argument].
 */
class TaskRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            17 -> {
                // A wrong target or argument type throws ClassCastException at these casts, though
                // the list's element type is not checked.
                target as EditPolygonImageView
                argument as List<PointF>
                target.setPolygonSync(argument)
            }
            18 -> {
                target as PolygonView
                argument as DocumentScannerFrameHandler.DetectedFrame
                val detectionStatus = argument.detectionStatus
                val polygon = argument.polygon
                val status = DocumentDetectionStatus.OK
                target.currentFillPaint = if (detectionStatus == status) target.fillPaintOK else target.fillPaint
                target.currentStrokePaint = if (detectionStatus == status) target.strokePaintOK else target.strokePaint
                target.fillVisible = if (detectionStatus == status) target.hasFillOK else target.hasFill
                // An empty polygon hides the overlay, but the paints chosen above are still
                // updated.
                if (polygon.isEmpty()) {
                    target.visible = false
                } else {
                    val helper = target.viewHelper
                    // Only when the overlay was hidden are normalizedCorners also filled from the
                    // polygon, before visibility is set.
                    if (!target.visible) {
                        helper.polygonToPoints(polygon, target.normalizedCorners)
                    }
                    target.visible = true
                    val points = target.initialCorners
                    helper.polygonToPoints(polygon, points)
                    // The spring at each index animates to points at that index, so points needs
                    // at least as many entries as there are animators.
                    target.animators.forEachIndexed { index, animation ->
                        (animation as SpringAnimation).animateToFinalPosition(points[index])
                    }
                }
            }
        }
    }
}
