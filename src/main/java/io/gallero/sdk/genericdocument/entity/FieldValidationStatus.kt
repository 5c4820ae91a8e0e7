package io.gallero.sdk.genericdocument.entity

/**
 * Enum representing possible field validation states.
 */
public enum class FieldValidationStatus {
    /**
     * Status for invalid field.
     */
    INVALID,

    /**
     * Status for field without validation.
     */
    NONE,

    /**
     * Status for confirmed field.
     */
    CONFIRMED,

    /**
     * Status for inferred field.
     */
    INFERRED,

    /**
     * Status for valid field.
     */
    VALID,

    /**
     * Status for ignored field.
     */
    IGNORED;


    /**
     * The JSON form is the constant name, so fromJson(toJson()) round-trips.
     */
    fun toJson() = name

    public companion object {
        /**
         * valueOf throws IllegalArgumentException unless the string matches a constant name
         * exactly, including case.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
