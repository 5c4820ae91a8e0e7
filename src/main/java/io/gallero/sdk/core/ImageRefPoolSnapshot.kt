/*
 * Holds a list of image reference profiles together with a total memory consumption figure, and
 * converts it to and from a map, JSON and a Parcel. The JSON constructor turns the object into a
 * map with JsonMapConverter and hands it to the map constructor, which builds each profile from
 * its nested map. In a Parcel the layout is the profile count, then each profile in list order,
 * then the total as a long, and Creator reads these back in exactly that order.
 */
package io.gallero.sdk.core

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class ImageRefPoolSnapshot(
        var imageRefProfiles: List<ImageRefProfile>,
        var totalMemoryConsumption: Long = 0L
) : Parcelable {

    /**
     * A missing "imageRefProfiles" key makes getValue throw, while a missing total defaults to 0;
     * any Number is accepted and truncated by toLong, so 12.7 becomes 12.
     */
    constructor(source: Map<String, Any?>
    ) : this(
        imageRefProfiles = (source.getValue("imageRefProfiles") as List<Any?>).map { ImageRefProfile(it as Map<String, Any?>) }.toMutableList(),
        totalMemoryConsumption = if (source.containsKey("totalMemoryConsumption")) (source["totalMemoryConsumption"] as Number).toLong() else 0L
    )

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("imageRefProfiles", JSONArray().apply {
                imageRefProfiles.forEach { put(it.toJson(config)) }
            })
            put("totalMemoryConsumption", totalMemoryConsumption)
        }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            JsonMapConverter.toMap(json))

    /**
     * Each profile is cloned through ImageRefProfile.clone, so the new list does not share profile
     * objects with this snapshot.
     */
    fun clone() = copy(
        imageRefProfiles = imageRefProfiles.map { it.clone() },
        totalMemoryConsumption = totalMemoryConsumption
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Size prefix, read back by Creator before the profiles
            writeInt(imageRefProfiles.size)
            imageRefProfiles.forEach {
                it.writeToParcel(this, flags)
            }
            writeLong(totalMemoryConsumption)
        }
    }

    class Creator : Parcelable.Creator<ImageRefPoolSnapshot> {
        /**
         * MutableList(n) runs the lambda n times in order, and each run consumes one profile from
         * the parcel, which is why the long must be read after the list.
         */
        override fun createFromParcel(parcel: Parcel): ImageRefPoolSnapshot = ImageRefPoolSnapshot(
                imageRefProfiles = MutableList(parcel.readInt()) { ImageRefProfile.CREATOR.createFromParcel(parcel) },
                totalMemoryConsumption = parcel.readLong())

        override fun newArray(size: Int): Array<ImageRefPoolSnapshot?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRefPoolSnapshot> = Creator()
    }
}
