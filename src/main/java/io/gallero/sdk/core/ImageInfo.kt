/*
 * Holds an image's height, width and maximum byte size and converts them to and from a map, a
 * JSONObject and an Android Parcel. The JSONObject constructor turns the object into a map and
 * reuses the map constructor, while toJson writes the same three keys back.
 */
package io.gallero.sdk.core

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

data class ImageInfo(
    var height: Int,
    var width: Int,
    var maxByteSize: Int,
) : Parcelable {

    /**
     * Every key is required: getValue throws NoSuchElementException if one is missing, and any
     * Number is truncated, so 12.7 becomes 12.
     */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("height") as Number).toInt(),
        (source.getValue("width") as Number).toInt(),
        (source.getValue("maxByteSize") as Number).toInt()
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))


    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) =
        JSONObject().also {
            it.put("height", height)
            it.put("width", width)
            it.put("maxByteSize", maxByteSize)
        }

    public fun clone(): ImageInfo = ImageInfo(height, width, maxByteSize)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(maxByteSize)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageInfo> {
            // Reads the ints in the order writeToParcel writes them; changing either side alone
            // swaps the fields.
            override fun createFromParcel(parcel: Parcel): ImageInfo = ImageInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
    }
}
