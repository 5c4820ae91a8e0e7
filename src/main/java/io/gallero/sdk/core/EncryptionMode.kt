/*
 * Names three encryption choices and converts each to and from its exact constant-name string.
 */
package io.gallero.sdk.core

enum class EncryptionMode {
    REQUIRED,
    DISABLED,
    IF_AVAILABLE;

    fun toJson(): String = this.name

    companion object {
        @JvmStatic
        fun fromJson(json: String): EncryptionMode = valueOf(json)
    }
}
