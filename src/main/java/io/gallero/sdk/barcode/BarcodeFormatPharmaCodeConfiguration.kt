/*
 * Holds the scan settings for the pharma code barcode format and converts them between forms. A
 * map or JSONObject is read into the fields, with a default for each absent key. toJson writes the
 * same keys back, plus a _type tag, and clone and Parcelable produce copies. The four settings
 * inherited from BarcodeFormatOneDConfigurationBase are overridden here, beside three
 * pharma-specific ones.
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
 * Barcode scanner pharma code configuration class, that holds parameters to configure
 * scanning process for specific barcode types.
 *
 */
@Parcelize
data class BarcodeFormatPharmaCodeConfiguration(
	override var regexFilter: String = "",
	override var minimumSizeScore: Double = 0.0,
	override var addAdditionalQuietZone: Boolean = false,
	override var minimum1DQuietZoneSize: Int = 6,
	var minimumValue: Int = 16,
	var allowNarrowBarsOnly: Boolean = false,
	var allowWideBarsOnly: Boolean = false
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

	companion object {

		@JvmStatic fun default() = BarcodeFormatPharmaCodeConfiguration()

	}

	/**
	 * Each key is optional, and an absent key yields the primary constructor's default. Numeric
	 * entries accept any Number, so a minimumValue of 20.7 becomes 20 through toInt truncation. A
	 * present entry that is null or of the wrong type makes its cast throw.
	 */
	constructor(source: Map<String, Any>) : this(
		regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
		minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
		addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
		minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
		minimumValue = if (source.containsKey("minimumValue")) (source["minimumValue"] as Number).toInt() else 16,
		allowNarrowBarsOnly = if (source.containsKey("allowNarrowBarsOnly")) source["allowNarrowBarsOnly"] as Boolean else false,
		allowWideBarsOnly = if (source.containsKey("allowWideBarsOnly")) source["allowWideBarsOnly"] as Boolean else false
	)
	/**
	 * The JSONObject is converted to a map, so the map constructor's defaults and casts apply
	 * unchanged.
	 */
	@Throws(JSONException::class)
	constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

	/**
	 * Left out of the parcel, but the initializer runs on every construction, so an unparcelled
	 * instance still carries the tag.
	 */
	@IgnoredOnParcel
	override val _type = "BarcodeFormatPharmaCodeConfiguration"

	/**
	 * Passes all seven current values to a new instance, so later changes to the copy's vars leave
	 * the original as it was.
	 */
	override fun clone(): BarcodeFormatPharmaCodeConfiguration = BarcodeFormatPharmaCodeConfiguration(
		regexFilter,
		minimumSizeScore,
		addAdditionalQuietZone,
		minimum1DQuietZoneSize,
		minimumValue,
		allowNarrowBarsOnly,
		allowWideBarsOnly
	)

	@Throws(JSONException::class)
	override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
		// Written first, with the same string that _type holds.
		put("_type", "BarcodeFormatPharmaCodeConfiguration")
		put("regexFilter", regexFilter)
		put("minimumSizeScore", minimumSizeScore)
		put("addAdditionalQuietZone", addAdditionalQuietZone)
		put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
		put("minimumValue", minimumValue)
		put("allowNarrowBarsOnly", allowNarrowBarsOnly)
		put("allowWideBarsOnly", allowWideBarsOnly)
	}

}
