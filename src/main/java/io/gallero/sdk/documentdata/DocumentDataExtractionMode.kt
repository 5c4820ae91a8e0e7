package io.gallero.sdk.documentdata

/**
 * How the extractor treats its input: LIVE accumulates over camera frames, SINGLE_SHOT reads one
 * still image. The JSON form is the constant name.
 */
enum class DocumentDataExtractionMode {
    LIVE,
    SINGLE_SHOT;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentDataExtractionMode = valueOf(json)
    }
}
