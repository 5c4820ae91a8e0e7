/*
 * Holds a width and height pair, each defaulting to 1.0, that can move through a Parcel, a map or
 * a JSONObject. writeToParcel and CREATOR agree on width-then-height order, and toJson writes the
 * same keys that the map constructor reads.
 */
package io.gallero.sdk.common

import android.os.Parcel
import android.os.Parcelable
import jsonutil.toMap
import org.json.JSONObject

data class AspectRatio(val width: Double = 1.0, val height: Double = 1.0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = initParcelCreator { parcel ->
            AspectRatio(
                    width = parcel.readDouble(),
                    height = parcel.readDouble()
            )
        }

        @JvmStatic
        fun default(): AspectRatio {
            return AspectRatio()
        }
    }

    /**
     * Absent keys fall back to 1.0, so {"width": 4} gives 4.0 by 1.0. A key that is present with a
     * null or non-numeric value throws on the cast.
     */
    constructor(source: Map<String, Any?>) : this(
            width = if (source.containsKey("width")) (source["width"] as Number).toDouble() else 1.0,
            height = if (source.containsKey("height")) (source["height"] as Number).toDouble() else 1.0
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.width)
        out.writeDouble(this.height)
    }

    open fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return json(config) {
            put("width", width)
            put("height", height)
        }
    }

    fun duplicate(): AspectRatio {
        return AspectRatio(
                width,
                height
        )
    }
}
