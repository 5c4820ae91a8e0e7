package io.gallero.sdk.barcode

/**
 * The constant names are the JSON form, so renaming a constant stops fromJson from reading JSON
 * written with the old name.
 */
enum class MsiPlesseyChecksumAlgorithm {
    /**
     * A single check digit is calculated according to the algorithm “Modulus 10”
     * and appended to the end of the data characters before encoding.
     */
    MOD_10,
    /**
     * A single check digit is calculated according to the algorithm “Modulus 11”
     * and appended to the end of the data characters before encoding.
     */
    MOD_11_IBM,
    /**
     * A single check digit is calculated according to the algorithm “Modulus 11”
     * and appended to the end of the data characters before encoding.
     */
    MOD_11_NCR,
    /**
     * A check digit is calculated using each of the ‘Modulus 10’ algorithms in turn and the
     * resultant two check digits are appended to the end of the data characters before
     * encoding.
     */
    MOD_10_10,
    /**
     * A check digit is calculated first using the ‘Modulus 11 IBM’ algorithm and then the
     * ‘Modulus 10’ algorithm and the resultant two check digits are appended to the end
     * of the data characters before encoding.
     */
    MOD_11_10_IBM,
    /**
     * A check digit is calculated first using the ‘Modulus 11 NCR’ algorithm and then the
     * ‘Modulus 10’ algorithm and the resultant two check digits are appended to the end
     * of the data characters before encoding.
     */
    MOD_11_10_NCR;

    /**
     * Writes the exact constant name.
     */
    fun toJson(): String = name

    companion object {
        /**
         * Throws IllegalArgumentException for any string that is not an exact, case-sensitive
         * constant name.
         */
        @JvmStatic
        fun fromJson(json: String): MsiPlesseyChecksumAlgorithm = MsiPlesseyChecksumAlgorithm.valueOf(json)
    }
}
