package io.gallero.sdk.documentdata

import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Accepted years of one date field (e.g. "BirthDate"): a date outside [minYear]..[maxYear] fails
 * validation.
 */
@Parcelize
data class DateValidationConfiguration(
    var fieldTypeName: String,
    var minYear: Int = 0,
    var maxYear: Int = 2999
) : DocumentDataExtractorConfigurationElement() {

    @IgnoredOnParcel
    override val _type: String = "DateValidationConfiguration"

    /** "fieldTypeName" is required; absent years take the defaults. */
    constructor(source: Map<String, Any?>) : this(
        fieldTypeName = source.getValue("fieldTypeName") as String,
        minYear = if (source.containsKey("minYear")) (source["minYear"] as Number).toInt() else 0,
        maxYear = if (source.containsKey("maxYear")) (source["maxYear"] as Number).toInt() else 2999
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("fieldTypeName", fieldTypeName)
        put("minYear", minYear)
        put("maxYear", maxYear)
    }

    override fun clone(): DateValidationConfiguration = copy()
}
