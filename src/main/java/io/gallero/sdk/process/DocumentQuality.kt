/*
 * Ranks document quality from worst to best; its JSON form is the exact, case-sensitive constant
 * name.
 */
package io.gallero.sdk.process

enum class DocumentQuality {
    VERY_POOR,
    POOR,
    REASONABLE,
    GOOD,
    EXCELLENT;

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentQuality = valueOf(json)
    }

    fun toJson(): String = name
}
