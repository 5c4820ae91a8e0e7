/*
 * Wraps a GenericDocument as a typed view of a machine-readable zone. The constructor passes the
 * document to DocumentBase, then init reads each of the 27 fields from it with findFieldByType,
 * using the FieldNames keys. Five fields are routed through fieldPair and held as non-null
 * FieldValue properties. The other 22 become a FieldValue only when the lookup returns a field,
 * and stay null otherwise. All properties are read-only and set during construction, and
 * getRequiredDocumentType reports the companion DOCUMENT_TYPE.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findFieldByType
import lookup.fieldPair
import io.gallero.sdk.genericdocument.entity.GenericDocument

class MRZ(document: GenericDocument) : DocumentBase(document) {
    /**
     * These are the keys passed to findFieldByType, one per property, so a changed value changes
     * which field that property is read from.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val CHECK_DIGIT_BIRTH_DATE = "CheckDigitBirthDate"
        const val CHECK_DIGIT_DOCUMENT_NUMBER = "CheckDigitDocumentNumber"
        const val CHECK_DIGIT_EXPIRY_DATE = "CheckDigitExpiryDate"
        const val CHECK_DIGIT_GENERAL = "CheckDigitGeneral"
        const val CHECK_DIGIT_PERSONAL_NUMBER = "CheckDigitPersonalNumber"
        const val DATE_OF_ISSUANCE = "DateOfIssuance"
        const val DOCUMENT_NUMBER = "DocumentNumber"
        /**
         * This key, "DocumentType", names the field read into documentType. It is a different
         * constant from the companion DOCUMENT_TYPE ("MRZ"), which getRequiredDocumentType
         * returns; an unqualified DOCUMENT_TYPE inside the class resolves to the companion one.
         */
        const val DOCUMENT_TYPE = "DocumentType"
        const val DOCUMENT_TYPE_CODE = "DocumentTypeCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LANGUAGE_CODE = "LanguageCode"
        const val NATIONALITY = "Nationality"
        const val OFFICE_OF_ISSUANCE = "OfficeOfIssuance"
        const val OPTIONAL_1 = "Optional1"
        const val OPTIONAL_2 = "Optional2"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val PIN_CODE = "PINCode"
        const val SURNAME = "Surname"
        const val TRAVEL_DOC_TYPE = "TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "TravelDocTypeVariant"
        const val UNKNOWN = "Unknown"
        const val VERSION_NUMBER = "VersionNumber"
        const val VISA_OPTIONAL = "VisaOptional"
    }
    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot, and the matching FieldNames value, for
     * example "MRZ" + "." + "BirthDate" gives "MRZ.BirthDate". A new field needs an entry in both
     * objects.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "MRZ.BirthDate"
        const val CHECK_DIGIT_BIRTH_DATE = "MRZ.CheckDigitBirthDate"
        const val CHECK_DIGIT_DOCUMENT_NUMBER = "MRZ.CheckDigitDocumentNumber"
        const val CHECK_DIGIT_EXPIRY_DATE = "MRZ.CheckDigitExpiryDate"
        const val CHECK_DIGIT_GENERAL = "MRZ.CheckDigitGeneral"
        const val CHECK_DIGIT_PERSONAL_NUMBER = "MRZ.CheckDigitPersonalNumber"
        const val DATE_OF_ISSUANCE = "MRZ.DateOfIssuance"
        const val DOCUMENT_NUMBER = "MRZ.DocumentNumber"
        const val DOCUMENT_TYPE = "MRZ.DocumentType"
        const val DOCUMENT_TYPE_CODE = "MRZ.DocumentTypeCode"
        const val EXPIRY_DATE = "MRZ.ExpiryDate"
        const val GENDER = "MRZ.Gender"
        const val GIVEN_NAMES = "MRZ.GivenNames"
        const val ISSUING_AUTHORITY = "MRZ.IssuingAuthority"
        const val LANGUAGE_CODE = "MRZ.LanguageCode"
        const val NATIONALITY = "MRZ.Nationality"
        const val OFFICE_OF_ISSUANCE = "MRZ.OfficeOfIssuance"
        const val OPTIONAL_1 = "MRZ.Optional1"
        const val OPTIONAL_2 = "MRZ.Optional2"
        const val PERSONAL_NUMBER = "MRZ.PersonalNumber"
        const val PIN_CODE = "MRZ.PINCode"
        const val SURNAME = "MRZ.Surname"
        const val TRAVEL_DOC_TYPE = "MRZ.TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "MRZ.TravelDocTypeVariant"
        const val UNKNOWN = "MRZ.Unknown"
        const val VERSION_NUMBER = "MRZ.VersionNumber"
        const val VISA_OPTIONAL = "MRZ.VisaOptional"
    }
    /**
     * Only birthDate, documentType, givenNames, nationality and surname are non-null here; the
     * other 22 properties are nullable and may be absent.
     */
    val birthDate: FieldValue
    /**
     * The five check-digit properties are nullable and hold only what the lookup returns, so
     * callers must handle null before reading them.
     */
    val checkDigitBirthDate: FieldValue?
    val checkDigitDocumentNumber: FieldValue?
    val checkDigitExpiryDate: FieldValue?
    val checkDigitGeneral: FieldValue?
    val checkDigitPersonalNumber: FieldValue?
    val dateOfIssuance: FieldValue?
    val documentNumber: FieldValue?
    val documentType: FieldValue
    val documentTypeCode: FieldValue?
    val expiryDate: FieldValue?
    val gender: FieldValue?
    val givenNames: FieldValue
    val issuingAuthority: FieldValue?
    val languageCode: FieldValue?
    val nationality: FieldValue
    val officeOfIssuance: FieldValue?
    val optional1: FieldValue?
    val optional2: FieldValue?
    val personalNumber: FieldValue?
    val pinCode: FieldValue?
    val surname: FieldValue
    val travelDocType: FieldValue?
    val travelDocTypeVariant: FieldValue?
    val unknown: FieldValue?
    val versionNumber: FieldValue?
    val visaOptional: FieldValue?
    init {
        // Kotlin requires every val declared above to be assigned exactly once before init ends,
        // so each new property needs its own lookup in this block.
        val _birthDate = document.findFieldByType(FieldNames.BIRTH_DATE)
        // The lookup result is both the receiver and the argument of fieldPair, and the value
        // returned is stored as a non-null FieldValue, with no null test first. The same form is
        // used for documentType, givenNames, nationality and surname.
        this.birthDate = _birthDate.fieldPair(_birthDate)
        val _checkDigitBirthDate = document.findFieldByType(FieldNames.CHECK_DIGIT_BIRTH_DATE)
        // When findFieldByType returns null the property stays null; otherwise the field is
        // wrapped in a new FieldValue. The same form is repeated for every nullable property
        // below.
        this.checkDigitBirthDate = if (_checkDigitBirthDate != null) FieldValue(_checkDigitBirthDate) else null
        val _checkDigitDocumentNumber = document.findFieldByType(FieldNames.CHECK_DIGIT_DOCUMENT_NUMBER)
        this.checkDigitDocumentNumber = if (_checkDigitDocumentNumber != null) FieldValue(_checkDigitDocumentNumber) else null
        val _checkDigitExpiryDate = document.findFieldByType(FieldNames.CHECK_DIGIT_EXPIRY_DATE)
        this.checkDigitExpiryDate = if (_checkDigitExpiryDate != null) FieldValue(_checkDigitExpiryDate) else null
        val _checkDigitGeneral = document.findFieldByType(FieldNames.CHECK_DIGIT_GENERAL)
        this.checkDigitGeneral = if (_checkDigitGeneral != null) FieldValue(_checkDigitGeneral) else null
        val _checkDigitPersonalNumber = document.findFieldByType(FieldNames.CHECK_DIGIT_PERSONAL_NUMBER)
        this.checkDigitPersonalNumber = if (_checkDigitPersonalNumber != null) FieldValue(_checkDigitPersonalNumber) else null
        val _dateOfIssuance = document.findFieldByType(FieldNames.DATE_OF_ISSUANCE)
        this.dateOfIssuance = if (_dateOfIssuance != null) FieldValue(_dateOfIssuance) else null
        val _documentNumber = document.findFieldByType(FieldNames.DOCUMENT_NUMBER)
        this.documentNumber = if (_documentNumber != null) FieldValue(_documentNumber) else null
        val _documentType = document.findFieldByType(FieldNames.DOCUMENT_TYPE)
        // This is read with FieldNames.DOCUMENT_TYPE ("DocumentType"), not with the companion
        // constant "MRZ".
        this.documentType = _documentType.fieldPair(_documentType)
        val _documentTypeCode = document.findFieldByType(FieldNames.DOCUMENT_TYPE_CODE)
        this.documentTypeCode = if (_documentTypeCode != null) FieldValue(_documentTypeCode) else null
        val _expiryDate = document.findFieldByType(FieldNames.EXPIRY_DATE)
        this.expiryDate = if (_expiryDate != null) FieldValue(_expiryDate) else null
        val _gender = document.findFieldByType(FieldNames.GENDER)
        this.gender = if (_gender != null) FieldValue(_gender) else null
        val _givenNames = document.findFieldByType(FieldNames.GIVEN_NAMES)
        this.givenNames = _givenNames.fieldPair(_givenNames)
        val _issuingAuthority = document.findFieldByType(FieldNames.ISSUING_AUTHORITY)
        this.issuingAuthority = if (_issuingAuthority != null) FieldValue(_issuingAuthority) else null
        val _languageCode = document.findFieldByType(FieldNames.LANGUAGE_CODE)
        this.languageCode = if (_languageCode != null) FieldValue(_languageCode) else null
        val _nationality = document.findFieldByType(FieldNames.NATIONALITY)
        // Nationality is one of the five fields that go through fieldPair rather than the null
        // test, which matches its non-null declaration.
        this.nationality = _nationality.fieldPair(_nationality)
        val _officeOfIssuance = document.findFieldByType(FieldNames.OFFICE_OF_ISSUANCE)
        this.officeOfIssuance = if (_officeOfIssuance != null) FieldValue(_officeOfIssuance) else null
        val _optional1 = document.findFieldByType(FieldNames.OPTIONAL_1)
        this.optional1 = if (_optional1 != null) FieldValue(_optional1) else null
        val _optional2 = document.findFieldByType(FieldNames.OPTIONAL_2)
        this.optional2 = if (_optional2 != null) FieldValue(_optional2) else null
        // pinCode is assigned before personalNumber, the reverse of their declaration order.
        // Kotlin only requires each val to be assigned once, so this order does not change the
        // result.
        val _pinCode = document.findFieldByType(FieldNames.PIN_CODE)
        this.pinCode = if (_pinCode != null) FieldValue(_pinCode) else null
        val _personalNumber = document.findFieldByType(FieldNames.PERSONAL_NUMBER)
        this.personalNumber = if (_personalNumber != null) FieldValue(_personalNumber) else null
        val _surname = document.findFieldByType(FieldNames.SURNAME)
        // surname is the last non-null property to be set, and every property after it is
        // nullable.
        this.surname = _surname.fieldPair(_surname)
        val _travelDocType = document.findFieldByType(FieldNames.TRAVEL_DOC_TYPE)
        this.travelDocType = if (_travelDocType != null) FieldValue(_travelDocType) else null
        val _travelDocTypeVariant = document.findFieldByType(FieldNames.TRAVEL_DOC_TYPE_VARIANT)
        this.travelDocTypeVariant = if (_travelDocTypeVariant != null) FieldValue(_travelDocTypeVariant) else null
        // The key here is the literal "Unknown", and it is read like any other optional field,
        // giving null when the lookup returns nothing.
        val _unknown = document.findFieldByType(FieldNames.UNKNOWN)
        this.unknown = if (_unknown != null) FieldValue(_unknown) else null
        val _versionNumber = document.findFieldByType(FieldNames.VERSION_NUMBER)
        this.versionNumber = if (_versionNumber != null) FieldValue(_versionNumber) else null
        val _visaOptional = document.findFieldByType(FieldNames.VISA_OPTIONAL)
        // After this line all 27 properties are assigned, which Kotlin checks at compile time for
        // the read-only vals.
        this.visaOptional = if (_visaOptional != null) FieldValue(_visaOptional) else null
    }
    /**
     * Returns the companion DOCUMENT_TYPE, "MRZ", as the type DocumentBase asks this class for,
     * not the field key FieldNames.DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
    companion object {
        /**
         * Holds the same string as DOCUMENT_NORMALIZED_TYPE, which is also the prefix of every
         * NormalizedFieldNames value.
         */
        const val DOCUMENT_TYPE = "MRZ"
        const val DOCUMENT_NORMALIZED_TYPE = "MRZ"
    }
}
