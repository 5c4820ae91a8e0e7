/*
 * Two scanning modes, stored in JSON by constant name; fromJson throws on unknown names.
 */
package io.gallero.sdk.creditcard

enum class CreditCardScanningMode {
    LIVE,
    SINGLE_SHOT;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CreditCardScanningMode = valueOf(json)
    }
}
