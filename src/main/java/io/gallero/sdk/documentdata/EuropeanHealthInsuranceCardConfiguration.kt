/*
 * Configuration element carrying an optional expected issuing country for European Health
 * Insurance Card extraction. It is tagged with the "_type" name and round-trips through JSON, with
 * the JSONObject constructor delegating to the map constructor.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration for European Health Insurance Card extraction.
 *
 * The expected country defaults to null.
 *
 */
@Keep
@Parcelize
data class EuropeanHealthInsuranceCardConfiguration(

        /**
         * The expected issuing country of the processed card.
         */
        @Keep
        var expectedCountry: EuropeanHealthInsuranceCardIssuingCountry? = null
) : DocumentDataExtractorConfigurationElement(), Parcelable {

    override val _type: String = "EuropeanHealthInsuranceCardConfiguration"

    companion object {
        @Keep
        @JvmStatic
        fun default(): EuropeanHealthInsuranceCardConfiguration = EuropeanHealthInsuranceCardConfiguration()
    }

    constructor(json: JSONObject) : this(source = JsonMapConverter.toMap(json))

    /**
     * A missing key or a JSON null gives null, and runCatching also turns any exception from the
     * cast or from fromJson into null rather than failing construction.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(

            expectedCountry = source.runCatching {
                if (containsKey("expectedCountry") && this["expectedCountry"] != JSONObject.NULL) EuropeanHealthInsuranceCardIssuingCountry.fromJson(this["expectedCountry"] as String) else null
            }.getOrNull()
    )

    @Keep
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            // A null country is written as JSONObject.NULL, so the key is always present; the map
            // constructor reads it back as null.
            expectedCountry?.let { put("expectedCountry", it.toJson()) } ?: put("expectedCountry", JSONObject.NULL)
        }
    }

    override fun clone(): EuropeanHealthInsuranceCardConfiguration = copy(
            expectedCountry = expectedCountry
    )
}
