package io.gallero.sdk.genericdocument.entity

/**
 * Serialized by constant name, so renaming or removing a constant breaks reading stored JSON.
 */
enum class FieldDataFormat {
    /**
     * Value is an ISO date string.
     */
    ISO_DATE,
    /** Value is an ISO country string in a 2-letter format (ISO 3166-1 alpha-2).  */
    ISO_COUNTRY_ALPHA_2,
    /** Value is an ISO country string in a 3-letter format (ISO 3166-1 alpha-3).  */
    ISO_COUNTRY_ALPHA_3,
    /** Value is an ISO country string in a 3-digit format (ISO 3166-1 numeric).  */
    ISO_COUNTRY_NUMERIC,
    /** Value is an ISO country string as a country name.  */
    ISO_COUNTRY_NAME,
    /**
     * Value is a gender string.
     */
    GENDER;

    fun toJson(): String = name

    companion object {
        /**
         * An unrecognized name throws IllegalArgumentException rather than returning a fallback.
         */
        fun fromJson(json: String): FieldDataFormat = FieldDataFormat.valueOf(json)
    }

}
