/*
 * Holds the settings for recognizing a group of four-state postal barcodes and converts them to
 * and from JSON. An instance comes from the primary constructor, from a string-keyed map, or from
 * a JSONObject that is first converted to a map. toJson writes the same keys back, plus a type
 * tag.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
@Parcelize
data class BarcodeFormatCommonFourStateConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var formats: List<BarcodeFormat> = listOf(
        BarcodeFormat.AUSTRALIA_POST,
        BarcodeFormat.JAPAN_POST,
        BarcodeFormat.ROYAL_MAIL,
        BarcodeFormat.ROYAL_TNT_POST,
        BarcodeFormat.USPS_INTELLIGENT_MAIL
    )
) : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * Left out of the parcel because the initializer sets the same constant on every instance.
     */
    @IgnoredOnParcel
    override val _type: String = "BarcodeFormatCommonFourStateConfiguration"

    /**
     * Each missing key falls back to the primary constructor's default. A present key with a
     * wrong-typed or null value throws on its cast. minimumSizeScore accepts any Number, so an Int
     * 1 becomes 1.0.
     */
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("formats")) ((source["formats"] as List<Any?>).map { BarcodeFormat.fromJson(it as String) }) else listOf(
            BarcodeFormat.AUSTRALIA_POST,
            BarcodeFormat.JAPAN_POST,
            BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST,
            BarcodeFormat.USPS_INTELLIGENT_MAIL
        )
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Builds a new formats list so the copy does not share the list object, though the
     * BarcodeFormat elements themselves are shared.
     */
    override fun clone(): BarcodeFormatCommonFourStateConfiguration =
        BarcodeFormatCommonFourStateConfiguration(
            this.regexFilter,
            this.minimumSizeScore,
            this.addAdditionalQuietZone,
            this.formats.map { it }
        )

    companion object {
        @JvmStatic
        fun default() = BarcodeFormatCommonFourStateConfiguration()
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        // Tags the JSON with the concrete configuration type.
        jsonObject.put("_type", "BarcodeFormatCommonFourStateConfiguration")
        jsonObject.put("regexFilter", this.regexFilter)
        jsonObject.put("minimumSizeScore", this.minimumSizeScore)
        jsonObject.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        // Each format is serialized by its own toJson, keeping list order.
        jsonObject.put("formats", JSONArray().apply { this@BarcodeFormatCommonFourStateConfiguration.formats.forEach { put(it.toJson()) } })
        return jsonObject
    }
}
