/*
 * Holds the scan settings for the two-track pharma code format and converts them between forms. A
 * map or JSONObject is read into the four fields, and absent keys fall back to the primary
 * constructor's defaults. toJson writes those keys back, plus a _type tag, and clone and
 * Parcelable produce copies. The base is BarcodeFormatFourStateConfigurationBase, so no quiet-zone
 * size field is present.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Barcode scanner Pharma code two track configuration class, that holds parameters to configure
 * scanning process for specific barcode types.
 *
 */
@Parcelize
data class BarcodeFormatPharmaCodeTwoTrackConfiguration (

	override var regexFilter: String = "",
	override var minimumSizeScore: Double = 0.0,
	override var addAdditionalQuietZone: Boolean = false,
	var minimumValue: Int = 364
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

	companion object {

		@JvmStatic fun default() = BarcodeFormatPharmaCodeTwoTrackConfiguration()

	}

	/**
	 * An absent key yields its default, and minimumValue falls back to 364. Numbers are narrowed
	 * by toInt, so 400.9 becomes 400. A null or mistyped entry makes its cast throw.
	 */
	constructor(source: Map<String, Any>) : this(
		regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
		minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
		addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
		minimumValue = if (source.containsKey("minimumValue")) (source["minimumValue"] as Number).toInt() else 364
	)
	/**
	 * Converts the JSONObject to a map first, so the map constructor's rules apply here too.
	 */
	@Throws(JSONException::class)
	constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

	/**
	 * Not parcelled, but the initializer resets it on each construction.
	 */
	@IgnoredOnParcel
	override val _type = "BarcodeFormatPharmaCodeTwoTrackConfiguration"

	/**
	 * Copies the four current values into an independent instance.
	 */
	override fun clone() = BarcodeFormatPharmaCodeTwoTrackConfiguration(
		regexFilter,
		minimumSizeScore,
		addAdditionalQuietZone,
		minimumValue
	)

	@Throws(JSONException::class)
	override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
		// The tag matches _type, and the four keys that follow are the same ones the map
		// constructor reads.
		put("_type", "BarcodeFormatPharmaCodeTwoTrackConfiguration")
		put("regexFilter", regexFilter)
		put("minimumSizeScore", minimumSizeScore)
		put("addAdditionalQuietZone", addAdditionalQuietZone)
		put("minimumValue", minimumValue)
	}
}
