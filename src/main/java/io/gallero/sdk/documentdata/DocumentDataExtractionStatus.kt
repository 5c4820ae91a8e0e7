package io.gallero.sdk.documentdata

/**
 * Outcome of one document data extraction. The JSON form is the constant name.
 */
enum class DocumentDataExtractionStatus {
    SUCCESS,
    INCOMPLETE_VALIDATION,
    ERROR_NOTHING_FOUND;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentDataExtractionStatus = valueOf(json)
    }
}
