/*
 * Keeps one integer setting, filterType, and converts it to and from a Map, a JSONObject and a
 * Parcel. The JSONObject constructor goes through the map constructor, so a missing key gives 0 on
 * both paths.
 */
package io.gallero.sdk.imagefilters

import android.annotation.SuppressLint
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Legacy image filter.
 */
@Parcelize
data class LegacyFilter(
    /**
     * Legacy filter type. Default is 0.
     */
    var filterType: Int = 0,
) : ParametricFilter() {

    companion object {
        @JvmStatic
        fun default() = LegacyFilter()
    }

    @IgnoredOnParcel
    @Suppress("unused")
    override val _type: String = "LegacyFilter"

    /**
     * Any Number is accepted and cut to Int by toInt(), so 2.9 becomes 2; a non-numeric value
     * makes the cast throw.
     */
    constructor(source: Map<String, Any>) : this(
        filterType = if (source.containsKey("filterType")) (source["filterType"] as Number).toInt() else 0,
    )

    @SuppressLint("RestrictedApi")
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    @SuppressLint("RestrictedApi")
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("_type", _type)
        jsonObject.put("filterType", filterType)
        return jsonObject
    }

    override fun clone(): LegacyFilter {
        return copy()
    }
}
