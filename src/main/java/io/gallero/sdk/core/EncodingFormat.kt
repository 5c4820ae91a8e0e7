package io.gallero.sdk.core

/**
 * Describes the format to be used during basic image encoding
 */
enum class EncodingFormat {
    /** JPEG format */
    JPEG,
    /** PNG format */
    PNG;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): EncodingFormat {
            // Expects the exact name written by toJson; other strings throw
            // IllegalArgumentException.
            return valueOf(json)
        }
    }
}
