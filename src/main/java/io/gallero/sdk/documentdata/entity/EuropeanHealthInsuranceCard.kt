/*
 * Wraps a GenericDocument as a typed view of a European health insurance card. The constructor
 * hands the document to DocumentBase, and init then looks up each field with findFieldByType,
 * using its FieldNames key. Each result is stored in a read-only property, so every value is fixed
 * once construction ends. The two image fields keep null when their lookup returns nothing, while
 * all text fields are passed through fieldPair. getRequiredDocumentType reports the companion
 * DOCUMENT_TYPE to the base class.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.ImageFieldValue
import documentmodel.FieldValue
import lookup.findFieldByType
import lookup.fieldPair
import io.gallero.sdk.genericdocument.entity.GenericDocument

class EuropeanHealthInsuranceCard(document: GenericDocument) : DocumentBase(document) {
    /**
     * These are the exact keys init passes to findFieldByType, so renaming a value changes which
     * field its property is read from.
     */
    object FieldNames {
        const val BARCODE = "Barcode"
        const val BIRTH_DATE = "BirthDate"
        const val CARD_NUMBER = "CardNumber"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }
    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot, and the matching FieldNames value, for
     * example "EuropeanHealthInsuranceCard" + "." + "Surname"; a new field needs an entry in both
     * objects.
     */
    object NormalizedFieldNames {
        const val BARCODE = "EuropeanHealthInsuranceCard.Barcode"
        const val BIRTH_DATE = "EuropeanHealthInsuranceCard.BirthDate"
        const val CARD_NUMBER = "EuropeanHealthInsuranceCard.CardNumber"
        const val COUNTRY_CODE = "EuropeanHealthInsuranceCard.CountryCode"
        const val EXPIRY_DATE = "EuropeanHealthInsuranceCard.ExpiryDate"
        const val GIVEN_NAMES = "EuropeanHealthInsuranceCard.GivenNames"
        const val ISSUER_NAME = "EuropeanHealthInsuranceCard.IssuerName"
        const val ISSUER_NUMBER = "EuropeanHealthInsuranceCard.IssuerNumber"
        const val PERSONAL_NUMBER = "EuropeanHealthInsuranceCard.PersonalNumber"
        const val SIGNATURE = "EuropeanHealthInsuranceCard.Signature"
        const val SURNAME = "EuropeanHealthInsuranceCard.Surname"
    }
    /**
     * Only barcode and signature are ImageFieldValue and nullable. Every other property is a
     * non-null FieldValue.
     */
    val barcode: ImageFieldValue?
    val birthDate: FieldValue
    val cardNumber: FieldValue
    val countryCode: FieldValue
    val expiryDate: FieldValue
    val givenNames: FieldValue
    val issuerName: FieldValue
    val issuerNumber: FieldValue
    val personalNumber: FieldValue
    val signature: ImageFieldValue?
    val surname: FieldValue
    /**
     * Kotlin requires every val declared above to be assigned exactly once before init ends, so
     * adding a property means adding its lookup here too.
     */
    init {
        val _barcode = document.findFieldByType(FieldNames.BARCODE)
        // A null lookup result is kept as null instead of being wrapped, so callers must check
        // barcode before use.
        this.barcode = if (_barcode != null) ImageFieldValue(_barcode) else null
        val _birthDate = document.findFieldByType(FieldNames.BIRTH_DATE)
        // The lookup result is both the receiver and the argument of fieldPair, and the value
        // returned is stored as a non-null FieldValue; unlike the image fields, no null test is
        // done here first.
        this.birthDate = _birthDate.fieldPair(_birthDate)
        val _cardNumber = document.findFieldByType(FieldNames.CARD_NUMBER)
        this.cardNumber = _cardNumber.fieldPair(_cardNumber)
        val _countryCode = document.findFieldByType(FieldNames.COUNTRY_CODE)
        this.countryCode = _countryCode.fieldPair(_countryCode)
        val _expiryDate = document.findFieldByType(FieldNames.EXPIRY_DATE)
        this.expiryDate = _expiryDate.fieldPair(_expiryDate)
        val _givenNames = document.findFieldByType(FieldNames.GIVEN_NAMES)
        this.givenNames = _givenNames.fieldPair(_givenNames)
        val _issuerName = document.findFieldByType(FieldNames.ISSUER_NAME)
        this.issuerName = _issuerName.fieldPair(_issuerName)
        val _issuerNumber = document.findFieldByType(FieldNames.ISSUER_NUMBER)
        this.issuerNumber = _issuerNumber.fieldPair(_issuerNumber)
        val _personalNumber = document.findFieldByType(FieldNames.PERSONAL_NUMBER)
        this.personalNumber = _personalNumber.fieldPair(_personalNumber)
        val _signature = document.findFieldByType(FieldNames.SIGNATURE)
        // Same rule as barcode: a signature is wrapped in ImageFieldValue only when
        // findFieldByType returns a non-null field.
        this.signature = if (_signature != null) ImageFieldValue(_signature) else null
        val _surname = document.findFieldByType(FieldNames.SURNAME)
        this.surname = _surname.fieldPair(_surname)
    }
    /**
     * Returns the companion DOCUMENT_TYPE, "EuropeanHealthInsuranceCard", as the type DocumentBase
     * asks this class for.
     */
    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
    companion object {
        const val DOCUMENT_TYPE = "EuropeanHealthInsuranceCard"
        /**
         * Holds the same string as DOCUMENT_TYPE and is the prefix of every NormalizedFieldNames
         * value.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "EuropeanHealthInsuranceCard"
    }
}
