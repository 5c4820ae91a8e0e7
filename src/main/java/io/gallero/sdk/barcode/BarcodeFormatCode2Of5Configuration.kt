/*
 * Holds the settings for reading the Code 2 of 5 barcode family and converts them between three
 * forms: a key-value map or JSON object, a JSON object for output, and an Android Parcel. The map
 * constructor falls back to the primary constructor's defaults for absent keys, so a partial map
 * yields a complete configuration. toJson writes every field under the same keys the map
 * constructor reads, so its output can be read back in. writeToParcel and Creator.createFromParcel
 * must keep the same field order and types.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

/**
 * Equality, hashing and copy come from the data class and cover only these constructor properties,
 * not the _type property declared in the body.
 */
data class BarcodeFormatCode2Of5Configuration (
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    var stripCheckDigits: Boolean = false,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var iata2of5: Boolean = true,
    var code25: Boolean = false,
    var industrial2of5: Boolean = true,
    var useIATA2OF5Checksum: Boolean = true
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * Every property is a String or a primitive, so the copy shares no mutable state with the
     * original.
     */
    override fun clone() = copy()
    /**
     * This must match the "_type" value toJson writes.
     */
    override val _type = "BarcodeFormatCode2Of5Configuration"

    class Creator : Parcelable.Creator<BarcodeFormatCode2Of5Configuration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatCode2Of5Configuration {
            // Fields are read back in the exact order writeToParcel wrote them, and each boolean
            // comes back as an int where any nonzero value means true. The !! on the first read
            // throws if the parcel holds a null string there, which writeToParcel cannot produce
            // because regexFilter is non-null.
            return BarcodeFormatCode2Of5Configuration(
                regexFilter  = parcel.readString()!!,
                minimumSizeScore  = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                minimum1DQuietZoneSize = parcel.readInt(),
                stripCheckDigits = parcel.readInt() != 0,
                minimumTextLength = parcel.readInt(),
                maximumTextLength = parcel.readInt(),
                iata2of5 = parcel.readInt() != 0,
                code25 = parcel.readInt() != 0,
                industrial2of5 = parcel.readInt() != 0,
                useIATA2OF5Checksum = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BarcodeFormatCode2Of5Configuration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode2Of5Configuration> = Creator()

        /**
         * Provides a default configuration for this barcode format.
         *
         * Defaults:
         *
         * ```
         * val defaultConfiguration = BarcodeFormatCode2Of5Configuration(
         *     regexFilter = "",
         *     minimumSizeScore = 0.0,
         *     addAdditionalQuietZone = false,
         *     minimum1DQuietZoneSize = 6,
         *     stripCheckDigits = false,
         *     minimumTextLength = 1,
         *     maximumTextLength = 0,
         *     iata2of5 = true,
         *     code25 = false,
         *     industrial2of5 = true,
         *     useIATA2OF5Checksum = true
         * )
         * ```
         */
        @JvmStatic
        fun default() = BarcodeFormatCode2Of5Configuration()
    }

    /**
     * A key that is present must hold the expected type; a null or a string such as "true" throws
     * ClassCastException or NullPointerException. Numeric keys accept any Number and truncate, so
     * minimum1DQuietZoneSize = 6.9 becomes 6.
     */
    constructor(source: Map<String, Any>) : this(
      if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
      if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
      if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
      if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
      if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
      if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
      if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
      if (source.containsKey("iata2of5")) source["iata2of5"] as Boolean else true,
      if (source.containsKey("code25")) source["code25"] as Boolean else false,
      if (source.containsKey("industrial2of5")) source["industrial2of5"] as Boolean else true,
      if (source.containsKey("useIATA2OF5Checksum")) source["useIATA2OF5Checksum"] as Boolean else true
    )

    /**
     * This relies on JsonMapConverter producing the same map shape the map constructor expects.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json) as Map<String, Any>)

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "BarcodeFormatCode2Of5Configuration")

        json.put("regexFilter", regexFilter)
        // org.json rejects NaN and infinite doubles, so such a minimumSizeScore makes this put
        // throw JSONException.
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("stripCheckDigits", stripCheckDigits)
        json.put("minimumTextLength", minimumTextLength)
        json.put("maximumTextLength", maximumTextLength)
        json.put("iata2of5", iata2of5)
        json.put("code25", code25)
        json.put("industrial2of5", industrial2of5)
        json.put("useIATA2OF5Checksum", useIATA2OF5Checksum)
        return json
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 because the reader turns any nonzero int into true. Adding a
     * field means adding it in the same position here and in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regexFilter)
        out.writeDouble(minimumSizeScore)
        out.writeInt(if (addAdditionalQuietZone) 1 else 0)
        out.writeInt(minimum1DQuietZoneSize)
        out.writeInt(if (stripCheckDigits) 1 else 0)
        out.writeInt(minimumTextLength)
        out.writeInt(maximumTextLength)
        out.writeInt(if (iata2of5) 1 else 0)
        out.writeInt(if (code25) 1 else 0)
        out.writeInt(if (industrial2of5) 1 else 0)
        out.writeInt(if (useIATA2OF5Checksum) 1 else 0)
    }
}
