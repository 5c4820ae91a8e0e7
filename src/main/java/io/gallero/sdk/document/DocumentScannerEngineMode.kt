/*
 * Chooses the ML or LEGACY engine; its JSON form is the constant name, parsed back with
 * case-sensitive valueOf.
 */
package io.gallero.sdk.document

enum class DocumentScannerEngineMode {
    ML,
    LEGACY;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentScannerEngineMode {
            return DocumentScannerEngineMode.valueOf(json)
        }
    }
}
