package io.gallero.sdk.vin

/**
 * The status of the analyzed barcode, if it was even found.
 */
enum class VinBarcodeExtractionStatus {

    /** The barcode was found and a VIN was successfully extracted */
    SUCCESS,

    /** The barcode was found but no VIN could have been extracted */
    BARCODE_WITHOUT_VIN,

    /** No barcode was found */
    NO_BARCODE_FOUND,

    /** Barcode extraction was disabled */
    BARCODE_EXTRACTION_DISABLED;

    /**
     * Converts this instance to a JSON representation.
     * @return the JSON as string
     */
    fun toJson(): String = this.name

    /**
     * fromJson uses valueOf, so the string must exactly match a constant name, as produced by
     * toJson. Any other string throws IllegalArgumentException.
     */
    companion object {
        /**
         * Creates an [VinBarcodeExtractionStatus] instance from the given [json]
         * @param json The json representation of the status
         * @return the extraction status
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }

}
