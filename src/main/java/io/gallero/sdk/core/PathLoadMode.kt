/*
 * Path loading modes serialized by constant name through toJson and fromJson.
 */
package io.gallero.sdk.core

enum class PathLoadMode {
    EAGER,
    LAZY,
    LAZY_WITH_COPY;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): PathLoadMode = valueOf(json)
    }
}
