/*
 * Builds and transforms quadrilaterals in normalized 0..1 frame coordinates: the full-frame square
 * in two vertex orders, an aspect-ratio estimate scaled to pixel size, and rotation about the
 * frame centre. rotatePolygon returns the full-frame square unchanged, as detected by isDefault;
 * otherwise it rotates each point and then shifts the vertex order.
 */
package io.gallero.sdk.util

import android.graphics.PointF
import java.util.Collections
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class PolygonHelper {
    companion object {
        @JvmStatic
        fun approximatePolygonAspectRatio(
            polygon: List<PointF>,
            frameWidth: Int,
            frameHeight: Int,
            frameOrientation: Int
        ): Float {
            // Width comes from the edge between points 0 and 1, and height from the edge between
            // points 1 and 2, so at least three points are read.
            val widthInPixels: Float = (polygon[1].x - polygon[0].x) * frameWidth
            val heightInPixels: Float = (polygon[2].y - polygon[1].y) * frameHeight
            // At 90 or 270 degrees the ratio is inverted. For example, an edge 0.5 wide and 0.25
            // high on a 1920x1080 frame gives 960/270, about 3.56, at orientation 0.
            return if (frameOrientation % 180 == 0) (widthInPixels / heightInPixels) else (heightInPixels / widthInPixels)
        }

        // full polygon starting from upper-left corner
        @JvmStatic
        fun getFullPolygon(): ArrayList<PointF> {
            return arrayListOf(
                PointF(0.0f, 0.0f),
                PointF(0.0f, 1.0f),
                PointF(1.0f, 1.0f),
                PointF(1.0f, 0.0f)
            )
        }

        @JvmStatic
        fun getFullPolygonСCW(): ArrayList<PointF> {
            return arrayListOf(
                PointF(0.0f, 0.0f),
                PointF(1.0f, 0.0f),
                PointF(1.0f, 1.0f),
                PointF(0.0f, 1.0f)
            )
        }

        @JvmStatic
        fun rotatePolygon(
            polygon: List<PointF>,
            rotation: Float = 0.0f
        ): List<PointF> {
            val rotatedPolygon: ArrayList<PointF> = ArrayList()
            if (polygon.isDefault()) {
                return polygon
            }
            val rotationInRadian = (rotation * PI / 180).toFloat()
            polygon.forEach {
                // Rotates about (0.5, 0.5). At 90 degrees, cos is about 0 and sin is 1, so (0, 0)
                // maps to (1, 0).
                val x =
                    0.5f + cos(rotationInRadian) * (it.x - 0.5f) + (0.5f - it.y) * sin(
                        rotationInRadian
                    )
                val y =
                    0.5f + cos(rotationInRadian) * (it.y - 0.5f) + (it.x - 0.5f) * sin(
                        rotationInRadian
                    )
                rotatedPolygon.add(PointF(x, y))
            }
            // Shifts the list forward by rotation/90 positions, truncated toward zero, so the
            // vertex order turns with the points. At 90 degrees the last point moves to index 0.
            Collections.rotate(rotatedPolygon, (rotation / 90).toInt())
            return rotatedPolygon
        }
    }
}
