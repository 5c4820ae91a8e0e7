package io.gallero.sdk.imagefilters

/** Output of a binarization filter: pure black and white, or with grey edges. */
enum class OutputMode {
    BINARY,
    ANTIALIASED;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): OutputMode = valueOf(json)
    }
}
