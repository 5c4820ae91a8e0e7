package io.gallero.sdk.imagefilters

/** Preset of the custom binarization filter, from the mildest (PRESET_1) to the strongest (PRESET_5). */
enum class BinarizationFilterPreset {
    PRESET_1,
    PRESET_2,
    PRESET_3,
    PRESET_4,
    PRESET_5;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BinarizationFilterPreset = valueOf(json)
    }
}
