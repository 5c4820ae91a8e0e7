/*
 * Records two memory figures for an image, bitmap and hibernation consumption, both defaulting to
 * 0, and converts them to and from a map, a JSONObject and an Android Parcel. The JSONObject
 * constructor converts the object to a map and delegates to the map constructor, and toJson writes
 * the same two keys back.
 */
package io.gallero.sdk.core

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

data class ImageProfile(
        var bitmapMemoryConsumption: Int = 0,
        var hibernationMemoryConsumption: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageProfile> {
            // Reads the two ints in the order writeToParcel writes them, bitmap consumption first.
            override fun createFromParcel(parcel: Parcel): ImageProfile = ImageProfile(
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<ImageProfile?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): ImageProfile {
            return ImageProfile()
        }
    }

    /**
     * Missing keys give 0, so an empty map yields ImageProfile(0, 0); a key present with a null
     * value fails the Number cast, and fractions are truncated.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("bitmapMemoryConsumption")) (source["bitmapMemoryConsumption"] as Number).toInt() else 0,
        if (source.containsKey("hibernationMemoryConsumption")) (source["hibernationMemoryConsumption"] as Number).toInt() else 0
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))


    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) =
        JSONObject().also {
            it.put("bitmapMemoryConsumption", bitmapMemoryConsumption)
            it.put("hibernationMemoryConsumption", hibernationMemoryConsumption)
        }

    public fun clone(): ImageProfile = ImageProfile(bitmapMemoryConsumption, hibernationMemoryConsumption)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bitmapMemoryConsumption)
        parcel.writeInt(hibernationMemoryConsumption)
    }

}
