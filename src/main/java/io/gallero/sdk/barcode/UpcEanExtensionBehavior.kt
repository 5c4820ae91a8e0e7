/*
 * Lists UPC/EAN extension behaviors, converted to and from JSON by constant name. fromJson throws
 * IllegalArgumentException for an unknown name.
 */
package io.gallero.sdk.barcode

/**
 * Behaviors for reading UPC/EAN extensions.
 */
enum class UpcEanExtensionBehavior {

    REQUIRE_2,

    REQUIRE_5,

    REQUIRE_ANY,

    IGNORE,

    ALLOW_2,

    ALLOW_5,

    ALLOW_ANY;

    fun toJson(): String = name

    companion object {

        @JvmStatic
        fun fromJson(json: String): UpcEanExtensionBehavior = UpcEanExtensionBehavior.valueOf(json)
    }
}
