/*
 * Extension functions for lists of normalized points: comparison within a tolerance, conversion
 * between flat x,y coordinate lists and PointF lists, and exact detection of the full-frame square
 * in either of PolygonHelper's two vertex orders.
 */
@file:JvmName("PolygonHelperKt")

package io.gallero.sdk.util

import android.graphics.PointF
import kotlin.math.sqrt

fun List<PointF>.isSimilarWithThreshold(polygon: List<PointF>, epsilon: Float = 0.005f): Boolean {
    if (this.size != polygon.size) {
        return false
    }
    val result = this.zip(polygon)
    result.forEach {
        val dx = it.first.x - it.second.x
        val dy = it.first.y - it.second.y
        val distance = sqrt(dy * dy + dx * dx)
        // A single pair farther apart than epsilon in Euclidean distance fails the whole
        // comparison, and lists of different length never match.
        if (distance > epsilon) {
            return false
        }
    }
    return true
}
private fun arePointsEqual(p1: PointF, p2: PointF): Boolean {
    return p1.x == p2.x && p1.y == p2.y
}
fun List<Double>.coordinatesToPoints(): List<PointF> {
    val points = ArrayList<PointF>()
    for (i in 0 until size step 2) {
        // Reads values as (x, y) pairs. An odd-length list throws on its last pair; for example,
        // size 5 reads this[5].
        points.add(PointF(this[i].toFloat(), this[i + 1].toFloat()))
    }
    return points
}
fun List<PointF>.isDefault(): Boolean {
    val defaultPolygon = PolygonHelper.getFullPolygon()
    val defaultPolygonCounterClockwise = PolygonHelper.getFullPolygonСCW()
    // Uses exact float equality, so a corner at 0.0001 does not count as default. The list must
    // start at (0, 0) in either vertex order.
    return (size == 4 &&
            arePointsEqual(this[0], defaultPolygon[0]) &&
            arePointsEqual(this[1], defaultPolygon[1]) &&
            arePointsEqual(this[2], defaultPolygon[2]) &&
            arePointsEqual(this[3], defaultPolygon[3])) ||
            (size == 4 &&
                    arePointsEqual(this[0], defaultPolygonCounterClockwise[0]) &&
                    arePointsEqual(this[1], defaultPolygonCounterClockwise[1]) &&
                    arePointsEqual(this[2], defaultPolygonCounterClockwise[2]) &&
                    arePointsEqual(this[3], defaultPolygonCounterClockwise[3]))
}
fun List<PointF>.pointsToCoordinates(): List<Double> {
    val coordinates = ArrayList<Double>()
    forEach {
        coordinates.add(it.x.toDouble())
        coordinates.add(it.y.toDouble())
    }
    return coordinates
}
