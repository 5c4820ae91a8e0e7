/*
 * Holds the options of the Royal Mail four-state barcode format and converts them between Kotlin
 * objects, Android Parcels, key-value maps and JSON. A JSONObject is first turned into a map and
 * passed to the map constructor, so both paths share one set of defaults. toJson writes the same
 * keys back. A Parcel carries no field names, so writeToParcel and createFromParcel must keep one
 * field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.toMap as convertToDataMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Royal Mail format configuration.
 */
data class BarcodeFormatRoyalMailConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var stripCheckDigits: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /**
     * A fixed type tag, the same literal that toJson writes under "_type".
     */
    override val _type: String = "BarcodeFormatRoyalMailConfiguration"

    /**
     * A positional copy, so the argument order must follow the primary constructor.
     */
    override fun clone(): BarcodeFormatRoyalMailConfiguration {
        return BarcodeFormatRoyalMailConfiguration(
            this.regexFilter,
            this.minimumSizeScore,
            this.addAdditionalQuietZone,
            this.stripCheckDigits
        )
    }

    // region Static factories
    companion object {

        @JvmStatic
        fun default(): BarcodeFormatRoyalMailConfiguration {
            return BarcodeFormatRoyalMailConfiguration()
        }

        // Parcelable stuff
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatRoyalMailConfiguration> {
            // Reads string, double, int, int, the order writeToParcel writes. Any non-zero int is
            // true, and a null regex string throws at the !!.
            override fun createFromParcel(source: Parcel) = BarcodeFormatRoyalMailConfiguration(
                regexFilter = source.readString()!!,
                minimumSizeScore = source.readDouble(),
                addAdditionalQuietZone = source.readInt() != 0,
                stripCheckDigits = source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatRoyalMailConfiguration?>(size)
        }
    }
    // endregion

    // region ToString
    override fun toString(): String =
        "BarcodeFormatRoyalMailConfiguration(" +
                "regexFilter=$regexFilter, " +
                "minimumSizeScore=$minimumSizeScore, " +
                "addAdditionalQuietZone=$addAdditionalQuietZone, " +
                "stripCheckDigits=$stripCheckDigits)"
    // endregion

    // region Equals and hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatRoyalMailConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        // compareTo counts two NaN scores as equal, which matches the Double hashCode used below.
        if (!(minimumSizeScore compareTo  other.minimumSizeScore == 0)) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (stripCheckDigits != other.stripCheckDigits) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields in the same order as equals, multiplying by 31 at each step.
        var hash = regexFilter.hashCode()
        hash = 31 * hash + minimumSizeScore.hashCode()
        hash = 31 * hash + addAdditionalQuietZone.hashCode()
        hash = 31 * hash + stripCheckDigits.hashCode()
        return hash
    }
    // endregion

    // region Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This order is the Parcel layout that createFromParcel reads, with booleans written
            // as 1 or 0.
            writeString(regexFilter)
            writeDouble(minimumSizeScore)
            writeInt(if (addAdditionalQuietZone) 1 else 0)
            writeInt(if (stripCheckDigits) 1 else 0)
        }
    }
    // endregion

    // region Map and JSON conversion
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false
    )

    /**
     * Goes through the map constructor. A missing key keeps its default, such as false for
     * stripCheckDigits, while a key holding null or another type throws on the cast. A numeric
     * score of 2 is read as 2.0.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.convertToDataMap())

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        // The type tag is written with the fields so that a reader of the JSON can pick this
        // class.
        jsonObject.put("_type", "BarcodeFormatRoyalMailConfiguration")
        jsonObject.put("regexFilter", regexFilter)
        jsonObject.put("minimumSizeScore", minimumSizeScore)
        jsonObject.put("addAdditionalQuietZone", addAdditionalQuietZone)
        jsonObject.put("stripCheckDigits", stripCheckDigits)
        return jsonObject
    }
    // endregion
}
