/*
 * Binarization modes, written to and read from JSON as each constant's exact name.
 */
package io.gallero.sdk.tiff.model

enum class Binarization {
    DISABLED,
    ENABLED,
    ENABLED_IF_BINARIZATION_FILTER_SET;

    fun toJson() = this.name

    companion object {
        /**
         * valueOf throws IllegalArgumentException for any unmatched or differently cased string.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
