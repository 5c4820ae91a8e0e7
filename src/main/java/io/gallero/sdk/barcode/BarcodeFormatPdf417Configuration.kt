package io.gallero.sdk.barcode

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration of the PDF417 barcode format.
 */
@Keep
@Parcelize
data class BarcodeFormatPdf417Configuration(
    /**
     * RegEx pattern for filtering qr and barcodes.
     */
    override var regexFilter: String = "",
    /**
     * Minimum size score of the detected barcode.
     */
    override var minimumSizeScore: Double = 0.0,
    /**
     * Used in order to handle quiet zones properly. If set to true, the SDK checks for the required quiet zone around the barcode
     * and adds it if missing.
     */
    override var addAdditionalQuietZone: Boolean = false,
    /**Whether to parse or parseAndCleanup the GS1 Application Identifiers or not.
     */
    @get:JvmName("getGs1Handling")
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    /**
     * Enable strict mode when decoding the barcode.
     */
    @get:JvmName("getStrictMode")
    var strictMode: Boolean = true
) : BarcodeFormatTwoDConfigurationBase(),
    Parcelable {

    /**
     * The value is constant, so it is not written to the parcel; the initializer sets it again
     * after unparceling.
     */
    @IgnoredOnParcel
    override val _type: String = "BarcodeFormatPDF417Configuration"

    // Builds the configuration from a map; missing keys fall back to the default values.
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true
    )

    /**
     * The JSON is first turned into a map, so missing keys get the same defaults as in the map
     * constructor. A value of the wrong type fails with a cast exception.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        /**
         * Default configuration parameter values of PDF417 barcode configuration.
         */
        @JvmStatic
        fun default(): BarcodeFormatPdf417Configuration {
            return BarcodeFormatPdf417Configuration()
        }
    }

    override fun toString(): String {
        return "BarcodeFormatPdf417Configuration(" +
                "regexFilter=$regexFilter, " +
                "minimumSizeScore=$minimumSizeScore, " +
                "addAdditionalQuietZone=$addAdditionalQuietZone, " +
                "gs1Handling=$gs1Handling, " +
                "strictMode=$strictMode" +
                ")"
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // Must be the same string as _type, with "PDF417" in upper case, or a type-based lookup
        // will not find this class.
        json.put("_type", "BarcodeFormatPDF417Configuration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        // Written with toJson so that Gs1Handling.fromJson in the map constructor can read it
        // back.
        json.put("gs1Handling", gs1Handling.toJson())
        json.put("strictMode", strictMode)
        return json
    }

    override fun clone(): BarcodeFormatPdf417Configuration {
        // A data-class copy, so every current property value carries over, not the defaults.
        return copy()
    }

}
