package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

/**
 * Defines a line between two points.
 *
 * @property start Starting point of the line.
 * @property end Ending point of the line.
 */
data class Line2D(
    @JvmField val start: PointF,
    @JvmField val end: PointF
)
