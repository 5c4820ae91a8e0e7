/*
 * Two-valued setting serialized as its constant name; fromJson throws IllegalArgumentException for
 * any other string.
 */
package io.gallero.sdk.mrz

enum class MrzIncompleteResultHandling {
    ACCEPT,
    REJECT;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): MrzIncompleteResultHandling = MrzIncompleteResultHandling.valueOf(json)
    }
}
