/*
 * Holds the Codabar-specific scan options, among them a quiet-zone size and text-length bounds,
 * and converts them between constructor arguments, a string-keyed map, a JSONObject and an Android
 * Parcel. JSON input is turned into a map by JsonMapConverter and handed to the map constructor,
 * which uses the primary constructor's default for each absent key. writeToParcel and CREATOR
 * follow one fixed order of seven values, with both booleans stored as ints. clone copies all
 * seven properties into a new instance.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

/**
 * Format specific options for Codabar barcodes.
 */
data class BarcodeFormatCodabarConfiguration(
    override var regexFilter: String = "",

    override var minimumSizeScore: Double = 0.0,

    override var addAdditionalQuietZone: Boolean = false,

    override var minimum1DQuietZoneSize: Int = 6,

    /**
     * Minimum text length for Codabar barcodes.
     */
    var minimumTextLength: Int = 1,

    /**
     * Maximum text length for Codabar barcodes.
     */
    var maximumTextLength: Int = 0,

    /**
     * Return start and end characters for Codabar barcodes.
     */
    var returnStartEnd: Boolean = false
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeFormatCodabarConfiguration> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are positional: three shared values, then minimum1DQuietZoneSize,
                // minimumTextLength and maximumTextLength, then returnStartEnd. The three middle
                // readInt calls are alike in type, so swapping their order in writeToParcel would
                // silently mix the values instead of failing.
                BarcodeFormatCodabarConfiguration(
                    readString()!!, readDouble(), readInt() != 0,
                    readInt(), readInt(), readInt(), readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatCodabarConfiguration>(size)
        }

        /**
         * Gives the same values as the no-argument constructor: a quiet zone of 6, a minimum
         * length of 1 and a maximum length of 0.
         */
        @JvmStatic
        fun default(): BarcodeFormatCodabarConfiguration = BarcodeFormatCodabarConfiguration()
    }

    /**
     * Numbers are accepted as any Number and narrowed with toInt, so a value of 6.7 for
     * minimum1DQuietZoneSize becomes 6. A present key holding null or another type throws instead
     * of falling back to its default.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        if (source.containsKey("returnStartEnd")) source["returnStartEnd"] as Boolean else false
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    override val _type: String = "BarcodeFormatCodabarConfiguration"

    /** @suppress */
    override fun describeContents() = 0

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(regexFilter)
        writeDouble(minimumSizeScore)
        writeInt(if (addAdditionalQuietZone) 1 else 0)
        writeInt(minimum1DQuietZoneSize)
        // The lengths are written unchecked, and this class never compares minimumTextLength with
        // maximumTextLength; the default pair is 1 and 0.
        writeInt(minimumTextLength)
        writeInt(maximumTextLength)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        writeInt(if (returnStartEnd) 1 else 0)
    }

    /** @suppress */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject =
        with(JSONObject()) {
            // The map constructor ignores _type, so this output can be passed back to the JSON
            // constructor.
            put("_type", "BarcodeFormatCodabarConfiguration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
            put("returnStartEnd", returnStartEnd)

            // with returns its last expression, so this line makes the filled JSONObject the
            // result.
            this
        }

    /** @suppress */
    override fun clone() = BarcodeFormatCodabarConfiguration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        minimum1DQuietZoneSize,
        minimumTextLength,
        maximumTextLength,
        returnStartEnd
    )
}
