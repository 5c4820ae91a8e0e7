/*
 * Describes where an image came from, as a source type plus an optional file path, and converts it
 * to and from JSON maps and Android parcels. Both formats write type first and then filePath, and
 * a missing path stays null.
 */
package io.gallero.sdk.core

import jsonutil.toMap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class ImageSource(var type: ImageSourceType, var filePath: String?) : Parcelable {
    /**
     * Both keys must be present, because getValue throws NoSuchElementException otherwise. A
     * filePath of JSONObject.NULL becomes null, which matches what toJson writes.
     */
    constructor(source: Map<String, Any?>) : this(
        ImageSourceType.fromJson(source.getValue("type") as String),
        if (source.getValue("filePath") != JSONObject.NULL)
            source.getValue("filePath") as String
        else
            null)

    constructor(json: JSONObject) : this(json.toMap())
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val map = JSONObject()
        map.put("type", type.toJson())
        map.put("filePath", filePath ?: JSONObject.NULL)
        return map
    }

    fun clone(): ImageSource = ImageSource(type, filePath)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(filePath)
    }

    class Creator : Parcelable.Creator<ImageSource> {
        override fun createFromParcel(parcel: Parcel): ImageSource {
            // Fields are read in the same order writeToParcel wrote them, and readString yields
            // null for a null path.
            return ImageSource(
                ImageSourceType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<ImageSource> = io.gallero.sdk.core.ImageSource.Creator() }
}
