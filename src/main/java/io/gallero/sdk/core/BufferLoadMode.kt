package io.gallero.sdk.core

/**
 * Mode in which an image is loaded from a buffer.
 */
enum class BufferLoadMode {
    EAGER,

    LAZY;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BufferLoadMode {
            // Expects the exact name written by toJson; any other string throws
            // IllegalArgumentException.
            return valueOf(json)
        }
    }
}
