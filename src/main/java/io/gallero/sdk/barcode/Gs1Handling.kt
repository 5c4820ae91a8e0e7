package io.gallero.sdk.barcode

enum class Gs1Handling {

    /**
     * Decode all GS1 elements if possible.
     * Also validate according to the GS1 specification if 2D.
     */
    PARSE,

    /**
     * Validate the structure of appearing GS1 elements.
     * E.g. whether the restrictions in the GS1 specification like allowed number of characters are fulfilled.
     * Checks matching of GTIN and its check digits.
     */
    VALIDATE_STRUCTURE,

    /**
     * Decode the structure of appearing GS1 elements.
     * E.g. company prefix or serial number of GSIN.
     */
    DECODE_STRUCTURE,

    /**
     * Validate all appearing GS1 elements.
     * Also does structure validation.
     */
    VALIDATE_FULL,

    /**
     * Decode all appearing GS1 elements.
     * Also decode specialized structure parts.
     * E.g. decode the critical part of a GSRN to get the location number.
     */
    DECODE_FULL;

    /**
     * The constant name is the JSON form, so renaming a constant changes the JSON it reads and
     * writes.
     */
    fun toJson(): String = name

    companion object {

        /**
         * Throws IllegalArgumentException for any string that is not an exact, case-sensitive
         * constant name.
         */
        @JvmStatic
        fun fromJson(json: String): Gs1Handling = Gs1Handling.valueOf(json)
    }
}
