/*
 * Holds a single brightness value for an image filter. It converts that value between a map or
 * JSON object, a Parcel, and JSON output tagged with _type. The JSON constructor passes through
 * toMap and then into the map constructor.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Implements a brightness filter.
 */
@Parcelize
data class BrightnessFilter(
    var brightness: Double = 0.0
) : ParametricFilter(), Parcelable {

    /**
     * A missing key falls back to 0.0, and any Number is widened, so an Int 2 becomes 2.0.
     */
    constructor(source: Map<String, Any?>) : this(
        brightness = if (source.containsKey("brightness")) (source["brightness"] as Number).toDouble() else 0.0
    )

    constructor(json: JSONObject) : this(json.toMap())

    @IgnoredOnParcel
    override val _type: String = "BrightnessFilter"

    override fun clone(): BrightnessFilter {
        return BrightnessFilter(brightness = brightness)
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("brightness", brightness)
        return json
    }

    companion object {

        @JvmStatic
        fun default() = BrightnessFilter()
    }
}
