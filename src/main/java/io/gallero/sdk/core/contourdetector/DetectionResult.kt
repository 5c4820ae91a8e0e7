package io.gallero.sdk.core.contourdetector

import android.graphics.Point
import android.graphics.PointF

/**
 * Encapsulates the contour detection result.
 *
 * @property status Indicates whether the detection operation succeeded.
 * @property polygon List of polygon (document edges) points.
 * @property polygonF Floating-point representation of the [polygon].
 * @property detectionScore Indicates approximately how likely it is that the document edges were detected correctly.
 * @property horizontalLines List of horizontal lines crossing the detected document.
 * @property verticalLines List of vertical lines crossing the detected document.
 */
data class DetectionResult(
    val status: DetectionStatus,
    val polygon: List<Point>,
    val polygonF: List<PointF>,
    val detectionScore: Double,
    val horizontalLines: List<Line2D>,
    val verticalLines: List<Line2D>
)
