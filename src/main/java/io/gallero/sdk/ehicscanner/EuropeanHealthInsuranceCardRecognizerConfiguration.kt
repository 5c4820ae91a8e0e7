package io.gallero.sdk.ehicscanner

import jsonutil.JsonMapConverter
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Configuration parameters for the european insurance card recognizer.
 */
@Keep
@Parcelize
data class EuropeanHealthInsuranceCardRecognizerConfiguration(

    /**
     * A list of all European countries which will be recognized. Defaults to an empty list.
     */
    var allowedCountries: List<EuropeanHealthInsuranceCardIssuingCountry> = listOf(),

    /**
     * Minimum valid year for a recognized document. Defaults to 0.
     */
    var minBirthYear: Int = 0,

    /**
     * Maximum valid year for a recognized document. Defaults to 2999.
     */
    var maxBirthYear: Int = 2999,

    /**
     * Minimum valid year for a recognized document. Defaults to 0.
     */
    var minExpirationYear: Int = 0,

    /**
     * Maximum valid year for a recognized document. Defaults to 2999.
     */
    var maxExpirationYear: Int = 2999,

    /**
     * Maximum attempts to detect the issuing country. Defaults to 5.
     */
    var maxCountryDetectionAttempts: Int = 5,


    /**
     * A minimum number of frames to compare for homogeneity. Defaults to 4.
     */
    var minEqualFrameCount: Int = 4,


    /**
     * A maximum number of frames to accumulate. Defaults to 10.
     */
    var maxAccumulatedFrameCount: Int = 10,

    ) : Parcelable {

    /**
     * default() gives the same values as an empty map passed to the map constructor, because that
     * constructor repeats the parameter defaults as literals. A changed default has to be edited
     * in both places.
     */
    companion object {

        /**
         * Creates the default configuration with default values.
         */
        @JvmStatic
        fun default() = EuropeanHealthInsuranceCardRecognizerConfiguration()
    }

    /**
     * Map constructor. Missing keys take the default values.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("allowedCountries")) (source["allowedCountries"] as List<Any?>).map { EuropeanHealthInsuranceCardIssuingCountry.fromJson(it as String) }.toList() else emptyList(),
        if (source.containsKey("minBirthYear")) (source["minBirthYear"] as Number).toInt() else 0,
        if (source.containsKey("maxBirthYear")) (source["maxBirthYear"] as Number).toInt() else 2999,
        if (source.containsKey("minExpirationYear")) (source["minExpirationYear"] as Number).toInt() else 0,
        if (source.containsKey("maxExpirationYear")) (source["maxExpirationYear"] as Number).toInt() else 2999,
        if (source.containsKey("maxCountryDetectionAttempts")) (source["maxCountryDetectionAttempts"] as Number).toInt() else 5,
        if (source.containsKey("minEqualFrameCount")) (source["minEqualFrameCount"] as Number).toInt() else 4,
        if (source.containsKey("maxAccumulatedFrameCount")) (source["maxAccumulatedFrameCount"] as Number).toInt() else 10,
    )

    /**
     * JSON constructor.
     */
    @Suppress("unused")
    constructor(json: JSONObject): this(JsonMapConverter.toMap(json))

    /**
     * The keys written here must match the keys the map constructor reads, so that output fed back
     * through the JSON constructor rebuilds an equal configuration.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        // An empty list is written as an empty array rather than left out. Each element goes
        // through its own toJson. The map constructor reads elements back by casting each to
        // String and passing it to fromJson.
        json.put("allowedCountries", JSONArray().apply { allowedCountries.forEach { put(it.toJson()) } })
        // Every field is written even when it holds its default, so the result always has all
        // eight keys.
        json.put("minBirthYear", minBirthYear)
        json.put("maxBirthYear", maxBirthYear)
        json.put("minExpirationYear", minExpirationYear)
        json.put("maxExpirationYear", maxExpirationYear)
        json.put("maxCountryDetectionAttempts", maxCountryDetectionAttempts)
        json.put("minEqualFrameCount", minEqualFrameCount)
        json.put("maxAccumulatedFrameCount", maxAccumulatedFrameCount)
        return json
    }

    /**
     * Creates a deep copy of this configuration, which can be manipulated independently of the original instance.
     */
    fun clone() = EuropeanHealthInsuranceCardRecognizerConfiguration(
            allowedCountries.map { it },
            minBirthYear,
            maxBirthYear,
            minExpirationYear,
            maxExpirationYear,
            maxCountryDetectionAttempts,
            minEqualFrameCount,
            maxAccumulatedFrameCount
    )
}
