/*
 * Holds the options for loading raw image data: a region of interest and an orientation, each of
 * which defaults when its key is absent. The map constructor builds each field through a companion
 * helper, and toJson writes the roi as x, y, width and height. Parceling writes roi before
 * orientation, an order the Creator must follow.
 */
package io.gallero.sdk.core

import jsonutil.toMap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class RawImageLoadOptions(var roi: Rect = Rect(),
                               var orientation: ImageRotation = ImageRotation.NONE) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RawImageLoadOptions> = io.gallero.sdk.core.RawImageLoadOptions.Creator()

        /**
         * For a roi map with x=5, y=0, width=100, height=50 the result is Rect(5, 0, 105, 50).
         * Numeric values are truncated to Int, and an absent roi gives the empty Rect().
         */
        private fun roiFrom(source: Map<String, Any?>): Rect {
            if (source.containsKey("roi")) {
                // The roi is stored as x/y/width/height and converted to edge coordinates.
                val roi = source["roi"] as Map<String, Any?>
                val left = (roi["x"] as Number).toInt()
                val top = (roi["y"] as Number).toInt()
                val right = (roi["width"] as Number).toInt() + left
                val bottom = (roi["height"] as Number).toInt() + top
                return Rect(left, top, right, bottom)
            } else return Rect()
        }

        /**
         * A present orientation must be one of the ImageRotation names, because fromJson throws
         * otherwise.
         */
        private fun orientationFrom(source: Map<String, Any?>): ImageRotation {
            return if (source.containsKey("orientation")) {
                ImageRotation.fromJson(source["orientation"] as String)
            } else ImageRotation.NONE
        }

        @JvmStatic
        fun default(): RawImageLoadOptions {
            return RawImageLoadOptions()
        }
    }

    constructor(
        source: Map<String, Any?>
    ) : this(
        roiFrom(source), orientationFrom(source)
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val map = JSONObject()
        map.put("roi", JSONObject()
            .put("x", roi.left)
            .put("y", roi.top)
            .put("width", roi.width())
            .put("height", roi.height()))
        map.put("orientation", orientation.toJson())
        return map
    }

    /**
     * The Rect is copied because it is mutable, while the orientation enum can be shared.
     */
    fun clone(): RawImageLoadOptions = RawImageLoadOptions(Rect(roi), orientation)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(roi, flags)
        parcel.writeString(orientation.name)
    }

    class Creator : Parcelable.Creator<RawImageLoadOptions> {
        override fun createFromParcel(parcel: Parcel): RawImageLoadOptions {
            // Fields are read in writeToParcel's order; changing the order on either side would
            // assign them to the wrong fields.
            return RawImageLoadOptions(
                parcel.readParcelable(RawImageLoadOptions::class.java.classLoader)!!,
                ImageRotation.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RawImageLoadOptions?> {
            return arrayOfNulls(size)
        }
    }
}
