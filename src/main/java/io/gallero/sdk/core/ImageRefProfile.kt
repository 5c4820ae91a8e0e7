/*
 * Describes one image reference as its reference-count profile, its image profile and an optional
 * image source, and converts it to and from a map, JSON and a Parcel. The map constructor is the
 * shared entry point, and the JSON constructor reaches it through JsonMapConverter. A null image
 * source is written as JSONObject.NULL in JSON and as an int flag of 0 in a Parcel, and both
 * readers turn that marker back into null.
 */
package io.gallero.sdk.core

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.RefCountedObjectProfile
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.parcelableCreator
import org.json.JSONException
import org.json.JSONObject

data class ImageRefProfile(
        var refInfo: RefCountedObjectProfile,
        var imageInfo: ImageProfile,
        var imageSource: ImageSource?
) : Parcelable {

    /**
     * The "imageSource" key must be present even when there is no source, because getValue throws
     * on a missing key; only a JSONObject.NULL value maps to null.
     */
    constructor(source: Map<String, Any?>
    ) : this(
        refInfo = RefCountedObjectProfile(source.getValue("refInfo") as Map<String, Any?>),
        imageInfo = ImageProfile(source.getValue("imageInfo") as Map<String, Any?>),
        // JSONObject.NULL marks an absent image source
        imageSource = if (source.getValue("imageSource") != JSONObject.NULL) ImageSource((source.getValue("imageSource") as Map<String, Any?>)) else null
    )

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("refInfo", refInfo.toJson(config))
            put("imageInfo", imageInfo.toJson(config))
            // Writing NULL instead of leaving out the key keeps the JSON readable by the map
            // constructor, which requires the key.
            put("imageSource", imageSource?.toJson(config) ?: JSONObject.NULL)
        }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            JsonMapConverter.toMap(json))

    fun clone() = copy(
        refInfo = refInfo.clone(),
        imageInfo = imageInfo.clone(),
        imageSource = imageSource?.clone()
    )

    override fun describeContents() = 0

    /**
     * The write order is refInfo, then imageInfo, then a flag, and the source follows only when
     * the flag is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        refInfo.writeToParcel(parcel, flags)
        imageInfo.writeToParcel(parcel, flags)
        if (imageSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because imageSource is a mutable property, which Kotlin will not
            // smart-cast after the null check.
            imageSource!!.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ImageRefProfile> {
        /**
         * refInfo is read through the parcelize-generated creator and the other fields through
         * their CREATOR. A flag of 0 yields null, and any other value leads to reading an
         * ImageSource.
         */
        override fun createFromParcel(parcel: Parcel): ImageRefProfile = ImageRefProfile(
                refInfo = parcelableCreator<RefCountedObjectProfile>().createFromParcel(parcel),
                imageInfo = ImageProfile.CREATOR.createFromParcel(parcel),
                imageSource = if (parcel.readInt() == 0) null else ImageSource.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ImageRefProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRefProfile> = Creator()
    }
}
