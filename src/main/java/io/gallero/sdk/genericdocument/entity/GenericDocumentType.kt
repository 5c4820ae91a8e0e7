/*
 * Names a document type with three required names and an optional list index, and converts it to
 * and from JSON (through a map) and a Parcel. listIndex is the only optional value. A missing key
 * or JSON null both give null, and in the Parcel the index is preceded by a presence flag.
 */
package io.gallero.sdk.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

data class GenericDocumentType(
    val name: String,
    val fullName: String,
    val normalizedName: String,
    val listIndex: Int? = null
): Parcelable
{
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.JSONObjectToMap(json))

    // getValue throws NoSuchElementException when a name key is absent, and a non-string value
    // fails the cast.
    internal constructor(source: Map<String, Any?>) : this(
        name = source.getValue("name") as String,
        fullName = source.getValue("fullName") as String,
        normalizedName = source.getValue("normalizedName") as String,
        listIndex = if (source.containsKey("listIndex") && source["listIndex"] != JSONObject.NULL)
            (source["listIndex"] as Number).toInt() else null
    )

    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        // A null listIndex is written as JSON null, which the map constructor reads back as null.
        return JSONObject()
            .put("name", name)
            .put("fullName", fullName)
            .put("normalizedName", normalizedName)
            .put("listIndex", listIndex ?: JSONObject.NULL)
    }

    fun clone(): GenericDocumentType {
        return GenericDocumentType(
            name = name,
            fullName = fullName,
            normalizedName = normalizedName,
            listIndex = listIndex
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(fullName)
        out.writeString(normalizedName)
        // For listIndex 3 the run block first writes the flag 1, then the outer writeInt writes 3.
        // For null, run is skipped and only 0 is written.
        out.writeInt(listIndex?.run {
            out.writeInt(1)
            this
        } ?: 0)
    }

    class Creator : Parcelable.Creator<GenericDocumentType> {
        /**
         * A flag of 0 means null, and any other flag is followed by the index. The names are
         * asserted non-null because writeToParcel writes them from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = GenericDocumentType(
            name = parcel.readString()!!,
            fullName = parcel.readString()!!,
            normalizedName = parcel.readString()!!,
            listIndex = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<GenericDocumentType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocumentType> = Creator()
    }
}
