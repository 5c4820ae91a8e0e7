/*
 * Kinds of image origin, serialized by constant name; fromJson throws IllegalArgumentException for
 * any unknown string.
 */
package io.gallero.sdk.core

enum class ImageSourceType {
    API,
    PLATFORM_IMAGE,
    CAMERA,
    FILE,
    BUFFER,
    OTHER;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageSourceType = valueOf(json)
    }
}
