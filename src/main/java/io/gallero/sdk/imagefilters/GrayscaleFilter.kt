package io.gallero.sdk.imagefilters

import android.annotation.SuppressLint
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Gallero grayscale filter.
 */
@Parcelize
data class GrayscaleFilter(
    /**
     * Fraction of the image border width to be ignored for suppressing noise. Default is 0.06.
     */
    var borderWidthFraction: Double = 0.06,

    /**
     * Fraction of the darkest pixels ignored when determining the black point. Default is 0.
     */
    var blackOutliersFraction: Double = 0.0,

    /**
     * Fraction of the brightest pixels ignored when determining the white point. Default is 0.02.
     */
    var whiteOutliersFraction: Double = 0.02,
) : ParametricFilter() {

    companion object {
        @JvmStatic
        fun default() = GrayscaleFilter()
    }

    /**
     * This is constant per class, so it is left out of the parcel and restored on construction.
     */
    @IgnoredOnParcel
    @Suppress("unused")
    override val _type: String = "GrayscaleFilter"

    /**
     * Absent keys fall back to the same defaults as the primary constructor, so both lists must
     * change together. A present value must be a Number or the cast throws; an integer such as 0
     * becomes 0.0.
     */
    constructor(source: Map<String, Any>) : this(
        borderWidthFraction = if (source.containsKey("borderWidthFraction")) (source["borderWidthFraction"] as Number).toDouble() else 0.06,
        blackOutliersFraction = if (source.containsKey("blackOutliersFraction")) (source["blackOutliersFraction"] as Number).toDouble() else 0.0,
        whiteOutliersFraction = if (source.containsKey("whiteOutliersFraction")) (source["whiteOutliersFraction"] as Number).toDouble() else 0.02,
    )

    @SuppressLint("RestrictedApi")
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    @SuppressLint("RestrictedApi")
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        // This must equal the string ParametricFilter.invoke matches, or the JSON cannot be read
        // back.
        jsonObject.put("_type", _type)
        jsonObject.put("borderWidthFraction", borderWidthFraction)
        jsonObject.put("blackOutliersFraction", blackOutliersFraction)
        jsonObject.put("whiteOutliersFraction", whiteOutliersFraction)
        return jsonObject
    }

    override fun clone(): GrayscaleFilter {
        return copy()
    }
}
