/*
 * Outcome categories of a credit card scan, stored in JSON by constant name through valueOf.
 */
package io.gallero.sdk.creditcard

enum class CreditCardScanningStatus {
    SUCCESS,
    ERROR_NOTHING_FOUND,
    INCOMPLETE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CreditCardScanningStatus = valueOf(json)
    }
}
