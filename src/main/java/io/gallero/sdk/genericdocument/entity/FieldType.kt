/*
 * Describes a document field by name, full name, normalized name, an optional common type and an
 * optional list index, and converts it to and from JSON and an Android Parcel. JSON input goes
 * through JsonMapConverter into the map constructor, and toJson writes the same five keys back,
 * using JSONObject.NULL for absent values. For parcels, writeToParcel and Creator.createFromParcel
 * must agree on field order and on the 0/1 presence flag that comes before each nullable value.
 */
package io.gallero.sdk.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

import jsonutil.JsonMapConverter


import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONException
import org.json.JSONObject

data class FieldType(
    val name: String,
    val fullName: String,
    val normalizedName: String,
    val commonType: CommonFieldType?,
    val listIndex: Int? = null
) : Parcelable {
    /**
     * The three name keys are required: getValue throws if one is missing, and the cast throws if
     * it is not a String. listIndex may be absent or JSON null, and any Number is truncated by
     * toInt, so 2.0 becomes 2.
     */
    public constructor(source: Map<String, Any?>) : this(
        source.getValue("name") as String,
        source.getValue("fullName") as String,
        source.getValue("normalizedName") as String,
        (try {
            if (source.getValue("commonType") != JSONObject.NULL) {
                CommonFieldType.fromJson(source.getValue("commonType") as String)
            } else {
                null
            }
        } catch (e: Throwable) {
            // Any failure while reading commonType, such as a missing key or an unrecognized
            // value, leaves it null instead of aborting construction.
            null
        }),
        if (source.containsKey("listIndex") && source["listIndex"] != JSONObject.NULL) {
            (source["listIndex"] as Number).toInt()
        } else {
            null
        }
    )

    @Throws(org.json.JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val objectJson = JSONObject()
        objectJson.put("name", this.name)
        objectJson.put("fullName", this.fullName)
        objectJson.put("normalizedName", this.normalizedName)
        objectJson.put("commonType", this.commonType?.toJson() ?: JSONObject.NULL)
        objectJson.put("listIndex", this.listIndex ?: JSONObject.NULL)
        return objectJson
    }

    @Throws(JSONException::class)
    internal constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldType> = Creator()
    }

    class Creator : Parcelable.Creator<FieldType> {
        override fun createFromParcel(parcel: Parcel): FieldType {
            // Reads values in exactly the order writeToParcel writes them. A flag of 0 means the
            // nullable value was skipped, so nothing more is read for it.
            return FieldType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CommonFieldType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FieldType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fullName)
        parcel.writeString(normalizedName)
        if (commonType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(commonType.name)
        }

        if (listIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listIndex)
        }
    }

    fun clone() = FieldType(name, fullName, normalizedName, commonType, listIndex)
}
