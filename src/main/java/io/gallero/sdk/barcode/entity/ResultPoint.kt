package io.gallero.sdk.barcode.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.sqrt

/**
 * Immutable 2D point that can be passed through a Parcel.
 */
class ResultPoint(val x: Float, val y: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, x then y, must match the read order in Creator.createFromParcel. Changing
     * one side alone transposes every point.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResultPoint> = Creator()

        /**
         * @return distance between the points (aX, aY) and (bX, bY)
         */
        @JvmStatic
        fun distance(aX: Float, aY: Float, bX: Float, bY: Float): Float {
            // Example: (0, 0) and (3, 4) give sqrt(9 + 16) = 5. The squares are summed in Float
            // and only widened to Double for sqrt.
            val xDiff: Float = aX - bX
            val yDiff: Float = aY - bY
            return sqrt((yDiff * yDiff + xDiff * xDiff).toDouble()).toFloat()
        }

        /**
         * @param pattern1 first pattern
         * @param pattern2 second pattern
         * @return distance between two points
         */
        @JvmStatic
        fun distance(pattern1: ResultPoint, pattern2: ResultPoint): Float {
            return distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y)
        }

        /**
         * Returns the z component of the cross product between vectors BC and BA.
         */
        @JvmStatic
        private fun crossProductZ(
            pointA: ResultPoint,
            pointB: ResultPoint,
            pointC: ResultPoint
        ): Float {
            val bX: Float = pointB.x
            val bY: Float = pointB.y
            // Example: A=(0,1), B=(0,0), C=(1,0) gives (1-0)*(1-0) - (0-0)*(0-0) = 1. Collinear
            // points give 0.
            return (pointC.x - bX) * (pointA.y - bY) - (pointC.y - bY) * (pointA.x - bX)
        }

        /**
         * Orders an array of three ResultPoints in an order [A,B,C] such that AB is less than AC
         * and BC is less than AC, and the angle between BC and BA is less than 180 degrees.
         *
         * @param patterns array of three `ResultPoint` to order
         */
        @JvmStatic
        fun orderBestPatterns(patterns: Array<ResultPoint>) {
            // Find distances between pattern centers
            val zeroOneDistance: Float = distance(patterns[0], patterns[1])
            val oneTwoDistance: Float = distance(patterns[1], patterns[2])
            val zeroTwoDistance: Float = distance(patterns[0], patterns[2])
            var pointA: ResultPoint
            val pointB: ResultPoint
            var pointC: ResultPoint
            // Assume one closest to other two is B; A and C will just be guesses at first
            if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
                pointB = patterns[0]
                pointA = patterns[1]
                pointC = patterns[2]
            } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
                pointB = patterns[1]
                pointA = patterns[0]
                pointC = patterns[2]
            } else {
                pointB = patterns[2]
                pointA = patterns[0]
                pointC = patterns[1]
            }

            // Use cross product to figure out whether A and C are correct or flipped.
            // This asks whether BC x BA has a positive z component, which is the arrangement
            // we want for A, B, C. If it's negative, then we've got it flipped around and
            // should swap A and C.
            if (crossProductZ(pointA, pointB, pointC) < 0.0f) {
                val temp: ResultPoint = pointA
                pointA = pointC
                pointC = temp
            }
            // The input array is reordered in place. It must hold at least three points, since
            // fewer throws on index access; any points after the third are left untouched.
            patterns[0] = pointA
            patterns[1] = pointB
            patterns[2] = pointC
        }
    }

    class Creator : Parcelable.Creator<ResultPoint> {
        override fun createFromParcel(parcel: Parcel) = ResultPoint(
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<ResultPoint>(size)
    }
}
