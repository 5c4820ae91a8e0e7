/*
 * Carries the settings of a configurable binarization filter: output mode, denoise strength,
 * radius and preset. The map constructor, which JSON input also reaches via toMap, reads each key
 * on its own and falls back to the same defaults as the primary constructor, so a partial map sets
 * only the keys it names. toJson writes every field plus the _type tag, and turns outputMode and
 * preset into values through their own toJson.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Implements a custom binarization filter. You can customize the binarization
 * by providing various parameters like the output mode.
 *
 */
@Parcelize
data class CustomBinarizationFilter(
    /**
     * - OutputMode
     *  *  Default: OutputMode.BINARY
     */
    var outputMode: OutputMode = OutputMode.BINARY,

    /**
     * - Number.
     *  *  Default: 0.5
     */
    var denoise: Double = 0.5,

    /**
     * - Integer.
     *  *  Default: 32
     */
    var radius: Int = 32,

    /**
     * - Preset
     *  *  Default: `BinarizationFilterPreset.PRESET_4`
     */
    var preset: BinarizationFilterPreset = BinarizationFilterPreset.PRESET_4

) : ParametricFilter(), Parcelable {

    /**
     * The outputMode and preset keys must hold strings, which are handed to the matching fromJson.
     * Radius goes through toInt, which truncates, so 32.9 becomes 32.
     */
    constructor(source: Map<String, Any?>) : this(
        outputMode = if (source.containsKey("outputMode")) OutputMode.fromJson(source["outputMode"] as String) else OutputMode.BINARY,
        denoise = if (source.containsKey("denoise")) (source["denoise"] as Number).toDouble() else 0.5,
        radius = if (source.containsKey("radius")) (source["radius"] as Number).toInt() else 32,
        preset = if (source.containsKey("preset")) BinarizationFilterPreset.fromJson(source["preset"] as String) else BinarizationFilterPreset.PRESET_4
    )

    constructor(json: JSONObject) : this(json.toMap())

    @IgnoredOnParcel
    override val _type: String = "CustomBinarizationFilter"

    /**
     * Builds a new instance from the four current values, so later changes to this object's var
     * fields do not reach the copy.
     */
    override fun clone(): CustomBinarizationFilter {
        return CustomBinarizationFilter(
            outputMode = outputMode,
            denoise = denoise,
            radius = radius,
            preset = preset
        )
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("outputMode", outputMode.toJson())
        json.put("denoise", denoise)
        json.put("radius", radius)
        json.put("preset", preset.toJson())
        return json
    }

    companion object {

        @JvmStatic
        fun default() = CustomBinarizationFilter()
    }
}
