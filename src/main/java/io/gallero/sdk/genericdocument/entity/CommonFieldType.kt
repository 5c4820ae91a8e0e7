/*
 * Lists field kinds a document commonly holds and converts each to and from JSON, using the
 * constant's exact name as its text form.
 */
package io.gallero.sdk.genericdocument.entity

/**
 * Field type commonly included in a document.
 */
enum class CommonFieldType {
    ID,
    SURNAME,
    MAIDEN_NAME,
    GIVEN_NAMES,
    BIRTH_DATE,
    NATIONALITY,
    BIRTHPLACE,
    EXPIRY_DATE,
    EYE_COLOR,
    HEIGHT,
    ISSUE_DATE,
    ISSUING_AUTHORITY,
    ADDRESS,
    PSEUDONYM,
    MRZ,
    COUNTRY_CODE,
    GENDER,
    SIGNATURE,
    PHOTO,
    VALID_FROM_DATE,
    ROUTING_NUMBER,
    ACCOUNT_NUMBER,
    PLACE_OF_ISSUE,
    TITLE_TYPE,
    REMARKS,
    NAME,
    CARD_ACCESS_NUMBER;

    fun toJson(): String = name

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException for any string that is not
         * exactly a constant name.
         */
        fun fromJson(json: String): CommonFieldType = CommonFieldType.valueOf(json)
    }
}
