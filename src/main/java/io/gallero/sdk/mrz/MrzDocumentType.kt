/*
 * Kinds of MRZ document; the JSON form is the constant name, which fromJson reads back with
 * valueOf.
 */
package io.gallero.sdk.mrz

enum class MrzDocumentType {
    UNKNOWN,
    CREW_MEMBER_CERTIFICATE,
    ID_CARD,
    PASSPORT,
    VISA,
    CH_DRIVING_LICENSE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): MrzDocumentType = MrzDocumentType.valueOf(json)
    }
}
