/*
 * Lists the barcode symbologies and maps each one to and from JSON by its constant name.
 */
package io.gallero.sdk.barcode

enum class BarcodeFormat {
    NONE,
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXI_CODE,
    PDF_417,
    QR_CODE,
    DATABAR,
    DATABAR_EXPANDED,
    UPC_A,
    UPC_E,
    MSI_PLESSEY,
    IATA_2_OF_5,
    INDUSTRIAL_2_OF_5,
    CODE_25,
    MICRO_QR_CODE,
    USPS_INTELLIGENT_MAIL,
    ROYAL_MAIL,
    JAPAN_POST,
    ROYAL_TNT_POST,
    AUSTRALIA_POST,
    DATABAR_LIMITED,
    MICRO_PDF_417,
    GS1_COMPOSITE,
    RMQR_CODE,
    CODE_11,
    CODE_32,
    PHARMA_CODE,
    PHARMA_CODE_TWO_TRACK,
    PZN_7,
    PZN_8;

    /**
     * The constant name is the JSON form, so renaming a constant changes the serialized data.
     */
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeFormat {
            // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
            return valueOf(json)
        }
    }
}
