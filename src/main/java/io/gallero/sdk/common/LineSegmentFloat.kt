/*
 * Stores a segment between two float PointF ends that can be rebuilt from a Parcel, a map or a
 * JSONObject. Parceling writes start then end, and CREATOR reads them back in that order. toJson
 * nests each point as an object with x and y keys, the shape pointOf expects.
 */
package io.gallero.sdk.common

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import jsonutil.toMap
import org.json.JSONObject

data class LineSegmentFloat(
        val start: PointF,
        val end: PointF) : Parcelable {

    companion object {
        /**
         * The !! makes a null point read from the parcel throw instead of building a segment.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LineSegmentFloat> = initParcelCreator { parcel ->
            LineSegmentFloat(
                    start = parcel.readParcelable<PointF>(PointF::class.java.classLoader)!!,
                    end = parcel.readParcelable<PointF>(PointF::class.java.classLoader)!!)
        }

        private fun pointOf(map: Map<String, Any?>): PointF {
            return PointF(
                    (map["x"] as Number).toFloat(),
                    (map["y"] as Number).toFloat()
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

    /**
     * New PointF objects are made because PointF is mutable and copy() would share the original's
     * instances.
     */
    fun duplicate(): LineSegmentFloat {
        return LineSegmentFloat(
                PointF(start.x, start.y),
                PointF(end.x, end.y)
        )
    }

}
