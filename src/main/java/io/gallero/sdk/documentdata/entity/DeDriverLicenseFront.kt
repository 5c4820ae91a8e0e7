/*
 * Wraps a front-side driving licence document in typed properties, each read from the document by
 * a raw field name when the object is constructed. Photo and signature are mandatory: a missing
 * field throws NullPointerException through !! before they are wrapped in ImageFieldValue. Serial
 * number is optional and stays null when absent. The other nine fields pass the possibly null
 * lookup result, twice, to fieldPair.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.ImageFieldValue
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument
import lookup.findFieldByType
import lookup.fieldPair

class DeDriverLicenseFront(document: GenericDocument) : DocumentBase(document) {

    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val PHOTO = "Photo"
        const val SERIAL_NUMBER = "SerialNumber"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    object NormalizedFieldNames {
        const val BIRTHPLACE = "DeDriverLicenseFront.Birthplace"
        const val BIRTH_DATE = "DeDriverLicenseFront.BirthDate"
        const val EXPIRY_DATE = "DeDriverLicenseFront.ExpiryDate"
        const val GIVEN_NAMES = "DeDriverLicenseFront.GivenNames"
        const val ID = "DeDriverLicenseFront.ID"
        const val ISSUE_DATE = "DeDriverLicenseFront.IssueDate"
        const val ISSUING_AUTHORITY = "DeDriverLicenseFront.IssuingAuthority"
        const val LICENSE_CATEGORIES = "DeDriverLicenseFront.LicenseCategories"
        const val PHOTO = "DeDriverLicenseFront.Photo"
        const val SERIAL_NUMBER = "DeDriverLicenseFront.SerialNumber"
        const val SIGNATURE = "DeDriverLicenseFront.Signature"
        const val SURNAME = "DeDriverLicenseFront.Surname"
    }

    /**
     * Here plain let is used, not ?.let, so fieldPair receives the lookup result even when it is
     * null, and handling of a missing field is left to fieldPair.
     */
    val birthDate = document.findFieldByType(FieldNames.BIRTH_DATE).let { fieldPair(it, it) }

    val birthplace = document.findFieldByType(FieldNames.BIRTHPLACE).let { fieldPair(it, it) }

    val expiryDate = document.findFieldByType(FieldNames.EXPIRY_DATE).let { fieldPair(it, it) }

    val givenNames = document.findFieldByType(FieldNames.GIVEN_NAMES).let { fieldPair(it, it) }

    val id = document.findFieldByType(FieldNames.ID).let { fieldPair(it, it) }

    val issueDate = document.findFieldByType(FieldNames.ISSUE_DATE).let { fieldPair(it, it) }

    val issuingAuthority = document.findFieldByType(FieldNames.ISSUING_AUTHORITY).let { fieldPair(it, it) }

    val licenseCategories = document.findFieldByType(FieldNames.LICENSE_CATEGORIES).let { fieldPair(it, it) }

    /**
     * A licence front without a Photo field cannot be wrapped: !! throws before ImageFieldValue is
     * constructed. Signature below follows the same rule.
     */
    val photo = ImageFieldValue(document.findFieldByType(FieldNames.PHOTO)!!)

    /**
     * This is the only optional field on this side: a missing SerialNumber leaves the property
     * null instead of going through fieldPair.
     */
    val serialNumber = document.findFieldByType(FieldNames.SERIAL_NUMBER)?.let { FieldValue(it) }

    val signature = ImageFieldValue(document.findFieldByType(FieldNames.SIGNATURE)!!)

    val surname = document.findFieldByType(FieldNames.SURNAME).let { fieldPair(it, it) }

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }

    /**
     * The raw and normalized types match, so the normalized field names are simply
     * "DeDriverLicenseFront." followed by the raw key.
     */
    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
    }

}
