/*
 * Keeps one setting, outputMode, for the binarization filter and converts it to and from a Map, a
 * JSONObject and a Parcel. The JSONObject constructor turns the object into a map and hands it to
 * the map constructor, so both paths share one rule: a missing key yields OutputMode.BINARY.
 */
package io.gallero.sdk.imagefilters

import android.annotation.SuppressLint
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Gallero binarization filter.
 */
@Parcelize
data class GalleroBinarizationFilter(
    var outputMode: OutputMode = OutputMode.BINARY,
) : ParametricFilter() {

    companion object {
        @JvmStatic
        fun default() = GalleroBinarizationFilter()
    }

    @IgnoredOnParcel
    @Suppress("unused")
    override val _type: String = "GalleroBinarizationFilter"

    /**
     * A present "outputMode" value must be a String, or the cast throws.
     */
    constructor(source: Map<String, Any>) : this(
        outputMode = if (source.containsKey("outputMode")) OutputMode.fromJson(source["outputMode"] as String) else OutputMode.BINARY,
    )

    @SuppressLint("RestrictedApi")
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    @SuppressLint("RestrictedApi")
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("_type", _type)
        jsonObject.put("outputMode", outputMode.toJson())
        return jsonObject
    }

    override fun clone(): GalleroBinarizationFilter {
        return copy()
    }
}
