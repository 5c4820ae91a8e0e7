/*
 * Four image rotations whose JSON form is the constant name, round-tripped through toJson and
 * fromJson.
 */
package io.gallero.sdk.core

enum class ImageRotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageRotation = valueOf(json)
    }
}
