package io.gallero.sdk.util.view

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Maps a polygon in normalized coordinates (0..1 of the image or frame) to the pixels of the area a
 * view draws it in, and back; holds the edge and line types of the polygon editor.
 */
class PolygonViewHelper {

    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0

    /** Sets the drawing area in the view's pixels. */
    fun setLayout(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /** Sets the drawing area to an image of [width] x [height] pixels placed at 0,0. */
    fun setImageSize(width: Int, height: Int) {
        setLayout(0, 0, width, height)
    }

    /** Writes the polygon's points as x,y pairs of drawing-area pixels into [points]. */
    fun polygonToPoints(polygon: List<PointF>, points: FloatArray) {
        for (i in polygon.indices) {
            points[2 * i] = left + polygon[i].x * (right - left)
            points[2 * i + 1] = top + polygon[i].y * (bottom - top)
        }
    }

    /** Sets each of [drawingPoints] to the matching polygon point in drawing-area pixels. */
    fun getDrawingPolygon(polygon: List<PointF>, drawingPoints: List<PointF>) {
        for (i in polygon.indices) {
            drawingPoints[i].set(
                left + polygon[i].x * (right - left),
                top + polygon[i].y * (bottom - top)
            )
        }
    }

    /** Sets each point of [polygon] to the normalized position of the matching drawing point. */
    fun getPolygonFromDrawingPolygon(drawingPoints: List<PointF>, polygon: List<PointF>) {
        for (i in drawingPoints.indices) {
            polygon[i].set(
                (drawingPoints[i].x - left) / (right - left),
                (drawingPoints[i].y - top) / (bottom - top)
            )
        }
    }

    /** A straight line a*x + b*y + c = 0. */
    class Line {
        private var a = 0f
        private var b = 0f
        private var c = 0f

        /** Makes this the line through [start] and [end]. */
        fun calculateLine(start: PointF, end: PointF) {
            a = end.y - start.y
            b = start.x - end.x
            c = -(a * start.x + b * start.y)
        }

        /** The crossing point with [other]; NaN coordinates when the lines are parallel. */
        fun getIntersectionPoint(other: Line): PointF {
            val det = a * other.b - other.a * b
            if (det == 0f) {
                return PointF(Float.NaN, Float.NaN)
            }
            return PointF((b * other.c - other.b * c) / det, (other.a * c - a * other.c) / det)
        }

        /** The perpendicular distance of [point] from this line. */
        fun getDistanceToPoint(point: PointF): Double {
            return abs(a * point.x + b * point.y + c) / sqrt((a * a + b * b).toDouble())
        }
    }

    /**
     * One side of the edited polygon, from [pointA] to [pointB]; [pointFarA] and [pointFarB] are the
     * corners next to them, so [lineA] and [lineB] can run along the neighbouring sides.
     */
    class Edge {
        var pointA = PointF()
        var pointB = PointF()
        var pointFarA = PointF()
        var pointFarB = PointF()
        val lineA = Line()
        val lineB = Line()
        val edgeLine = Line()
        var isDetectedLine = false
        var prevX = 0f
        var prevY = 0f

        /** The drag handle, in the middle of the side. */
        val handle: PointF
            get() = PointF((pointA.x + pointB.x) / 2, (pointA.y + pointB.y) / 2)

        /** The side's direction in degrees, for turning the handle along it. */
        val angleInDegrees: Float
            get() = Math.toDegrees(atan2((pointB.y - pointA.y).toDouble(), (pointB.x - pointA.x).toDouble())).toFloat()

        /** True when the side runs more across than up and down. */
        fun isHorizontal(): Boolean = abs(pointB.x - pointA.x) >= abs(pointB.y - pointA.y)
    }
}
