/*
 * Holds the options for loading an image from a path: a region of interest, a load mode and an
 * encryption mode, each with a default. The map and JSONObject constructors fill every field
 * through a companion helper that falls back to the default when its key is absent. toJson writes
 * all three keys back, so a round trip restores the same values. Parceling uses a fixed field
 * order that the nested Creator reads back.
 */
package io.gallero.sdk.core

import jsonutil.toMap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class PathImageLoadOptions(var roi: Rect = Rect(),
                                var loadMode: PathLoadMode = PathLoadMode.EAGER,
                                var encryptionMode: EncryptionMode = EncryptionMode.IF_AVAILABLE) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PathImageLoadOptions> = io.gallero.sdk.core.PathImageLoadOptions.Creator()

        /**
         * Expects roi as a nested map with numeric x, y, width and height. For example, x=10,
         * y=20, width=30, height=40 gives Rect(10, 20, 40, 60). An absent roi yields the empty
         * Rect().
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

        private fun loadModeFrom(source: Map<String, Any?>): PathLoadMode {
            return if (source.containsKey("loadMode")) {
                PathLoadMode.fromJson(source["loadMode"] as String)
            } else PathLoadMode.EAGER
        }

        private fun encryptionModeFrom(source: Map<String, Any?>): EncryptionMode {
            return if (source.containsKey("encryptionMode")) {
                EncryptionMode.fromJson(source["encryptionMode"] as String)
            } else EncryptionMode.IF_AVAILABLE
        }

        @JvmStatic
        fun default(): PathImageLoadOptions {
            return PathImageLoadOptions()
        }
    }

    /**
     * Each helper reads its key independently, so a map holding only loadMode keeps the default
     * roi and encryption mode.
     */
    constructor(
        source: Map<String, Any?>
    ) : this(
        roiFrom(source), loadModeFrom(source), encryptionModeFrom(source)
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val map = JSONObject()
        // Writing width() and height() turns Rect(10, 20, 40, 60) back into x=10, y=20, width=30,
        // height=40, the form roiFrom reads.
        map.put("roi", JSONObject()
            .put("x", roi.left)
            .put("y", roi.top)
            .put("width", roi.width())
            .put("height", roi.height()))
        map.put("loadMode", loadMode.toJson())
        map.put("encryptionMode", encryptionMode.toJson())
        return map
    }

    /**
     * Rect is mutable, so the roi is copied; sharing it would let edits to one instance change the
     * other.
     */
    fun clone(): PathImageLoadOptions = PathImageLoadOptions(Rect(roi), loadMode, encryptionMode)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(roi, flags)
        parcel.writeString(loadMode.name)
        parcel.writeString(encryptionMode.name)
    }

    class Creator : Parcelable.Creator<PathImageLoadOptions> {
        override fun createFromParcel(parcel: Parcel): PathImageLoadOptions {
            // Reads roi, loadMode and encryptionMode in the order writeToParcel wrote them; a null
            // read fails at the !! assertions.
            return PathImageLoadOptions(
                parcel.readParcelable(PathImageLoadOptions::class.java.classLoader)!!,
                PathLoadMode.valueOf(parcel.readString()!!),
                EncryptionMode.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PathImageLoadOptions?> {
            return arrayOfNulls(size)
        }
    }
}
