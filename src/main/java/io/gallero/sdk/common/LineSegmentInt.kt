/*
 * Stores a segment between two integer Point ends, readable from a Parcel, a map or a JSONObject.
 * Parcel order is start then end on both sides. toJson emits start and end objects with x and y
 * keys, which the map constructor accepts back.
 */
package io.gallero.sdk.common

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import jsonutil.toMap
import org.json.JSONObject

data class LineSegmentInt(
        val start: Point,
        val end: Point) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineSegmentInt> = initParcelCreator { parcel ->
            LineSegmentInt(
                    start = parcel.readParcelable<Point>(Point::class.java.classLoader)!!,
                    end = parcel.readParcelable<Point>(Point::class.java.classLoader)!!)
        }

        /**
         * Number.toInt truncates toward zero, so an x of 2.9 becomes 2 and -1.5 becomes -1.
         */
        private fun pointOf(map: Map<String, Any?>): Point {
            return Point(
                    (map["x"] as Number).toInt(),
                    (map["y"] as Number).toInt()
            )
        }
    }

    /**
     * getValue throws NoSuchElementException when start or end is missing, and a non-map value
     * fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            start = pointOf(source.getValue("start") as Map<String, Any?>),
            end = pointOf(source.getValue("end") as Map<String, Any?>)
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(start, flags)
        out.writeParcelable(end, flags)
    }

    open fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return json(config) {
            put("start", json {
                put("x", start.x)
                put("y", start.y)
            })
            put("end", json {
                put("x", end.x)
                put("y", end.y)
            })
        }
    }

    fun duplicate(): LineSegmentInt {
        // Point(start) copies the mutable point, so the duplicate shares no Point with this
        // segment.
        return LineSegmentInt(
                Point(start),
                Point(end)
        )
    }

}
