/*
 * Holds the scanning settings for ITF and carries them along two paths. On the JSON path, the map
 * and JSONObject constructors read the settings in and toJson writes them out. On the Parcel path,
 * writeToParcel writes them and CREATOR reads them back. Both paths carry the same six values, and
 * a key missing from the map falls back to the primary constructor's default.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The 1D barcode format ITF (Interleaved 2 of 5).
 */
data class BarcodeFormatItfConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /** Spelled "ITF", unlike the class name, as the base factories read it. */
    override val _type: String = "BarcodeFormatITFConfiguration"

    /**
     * Numbers are read through Number, so a JSON integer or double works for any numeric key. A
     * key that is present but holds another type throws ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The config argument is not read, so every configuration gives the same JSON.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject =
        JSONObject().apply {
            put("_type", "BarcodeFormatITFConfiguration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
        }

    /**
     * The write order here must match the read order in createFromParcel, or values land in the
     * wrong fields. The Boolean travels as an Int of 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regexFilter)
        parcel.writeDouble(minimumSizeScore)
        parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
        parcel.writeInt(minimum1DQuietZoneSize)
        parcel.writeInt(minimumTextLength)
        parcel.writeInt(maximumTextLength)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatItfConfiguration> =
            object : Parcelable.Creator<BarcodeFormatItfConfiguration> {
                // readString()!! depends on regexFilter never being written as null, which its
                // non-null String type ensures.
                override fun createFromParcel(parcel: Parcel): BarcodeFormatItfConfiguration =
                    BarcodeFormatItfConfiguration(
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<BarcodeFormatItfConfiguration?> =
                    arrayOfNulls(size)
            }

        @JvmStatic
        fun default(): BarcodeFormatItfConfiguration = BarcodeFormatItfConfiguration()
    }

    /**
     * copy() gives an independent clone, because every field is a String or a primitive.
     */
    override fun clone(): BarcodeFormatItfConfiguration = copy()

    override fun describeContents(): Int = 0
}
