package io.gallero.sdk.barcode

/**
 * Document formats a barcode's text can be parsed into.
 */
enum class BarcodeDocumentFormat {

    AAMVA,

    BOARDING_PASS,

    DE_MEDICAL_PLAN,

    MEDICAL_CERTIFICATE,

    ID_CARD_PDF_417,

    SEPA,

    SWISS_QR,

    VCARD,

    GS1,

    HIBC;

    fun toJson(): String = name

    companion object {

        @JvmStatic
        fun fromJson(json: String): BarcodeDocumentFormat = valueOf(json)
    }
}
