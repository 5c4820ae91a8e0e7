/*
 * Holds the settings for GS1 composite barcodes and converts them among three forms: Kotlin
 * defaults, a map or JSONObject read by the secondary constructors, and a JSONObject written by
 * toJson. Both directions use the same key names and the same defaults, so writing and then
 * reading back keeps the values. The "_type" tag is fixed and excluded from parceling, while the
 * constructor properties are parceled.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class BarcodeFormatGs1CompositeConfiguration(

        override var regexFilter: String = "",

        override var minimumSizeScore: Double = 0.0,

        override var addAdditionalQuietZone: Boolean = false,

        /**
         * Minimum quiet zone around the 1D part of composite barcodes.
         */
        var minimum1DQuietZoneSize: Int = 6,

        var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

        /**
         * Activates strict mode for the 1D part of composite barcodes.
         */
        var strictMode: Boolean = true

) : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * A key falls back to the primary default only when it is absent; a key that is present but
     * null or of the wrong type throws from its cast. Numbers pass through Number, so a JSON
     * integer 2 becomes 2.0 for minimumSizeScore, and 6.7 for the quiet zone truncates to 6.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
            if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
            if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
            if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
            if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
            if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true)

    /**
     * Turns the JSON object into a map and reuses the map constructor, so both inputs share the
     * same defaults and casts.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Not parceled because it is a constant rather than a constructor property; it matches the tag
     * that toJson writes.
     */
    @IgnoredOnParcel
    override val _type = "BarcodeFormatGS1CompositeConfiguration"
    /**
     * Uses the data-class copy with no changes, which gives a field-for-field duplicate.
     */
    override fun clone() = copy()

    companion object {

        @JvmStatic
        fun default() = BarcodeFormatGs1CompositeConfiguration()

    }

    /**
     * The config argument is not read. Every field is written, defaults included, and gs1Handling
     * goes through its own toJson so the map constructor can read it back with
     * Gs1Handling.fromJson.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject =
            JSONObject().apply {
                put("_type", "BarcodeFormatGS1CompositeConfiguration")
                put("regexFilter", regexFilter)
                put("minimumSizeScore", minimumSizeScore)
                put("addAdditionalQuietZone", addAdditionalQuietZone)
                put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
                put("gs1Handling", gs1Handling.toJson())
                put("strictMode", strictMode)
            }
}
