package io.gallero.sdk.barcode

/**
 * How the customer information field of an Australia Post barcode is decoded.
 */
enum class AustraliaPostCustomerFormat {

    NUMERIC,

    ALPHA_NUMERIC;

    fun toJson(): String = name

    companion object {

        @JvmStatic
        fun fromJson(json: String): AustraliaPostCustomerFormat = valueOf(json)
    }
}
