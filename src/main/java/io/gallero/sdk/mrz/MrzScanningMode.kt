package io.gallero.sdk.mrz

/**
 * Defines MRZ code scanning mode.
 * */
enum class MrzScanningMode {
    /**
     * Continuously scans the input.
     */
    LIVE,

    /**
     * Scans the input a single time.
     */
    SINGLE_SHOT;

    /**
     * The JSON form is the constant name. fromJson accepts only an exact, case-sensitive match and
     * throws IllegalArgumentException otherwise.
     */
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(
            json: String,
        ): MrzScanningMode = valueOf(json)
    }
}
