/*
 * Wraps a GenericDocument as a typed view of a document of type SwissQR, exposing each of its 33
 * named fields as a nullable FieldValue property. The constructor passes the document to
 * DocumentBase, then looks up every field once by its plain name from FieldNames and stores either
 * a FieldValue wrapping the result or null. FieldNames holds the names used for those lookups,
 * while NormalizedFieldNames holds the same names prefixed with the document type and a dot.
 * getRequiredDocumentType reports the type string "SwissQR" from the companion object.
 */
package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue

import io.gallero.sdk.genericdocument.entity.GenericDocument

import lookup.findFieldByType

/**
 * Construction order matters here: DocumentBase's constructor runs first, and only then do the
 * property declarations and the init block run top to bottom, so none of the field properties are
 * set while the superclass constructor is running.
 */
class SwissQR(document: GenericDocument) : DocumentBase(document) {
    /**
     * Every property is null when findFieldByType returns null for the matching FieldNames name,
     * so callers must handle null for each one, including amount and iban.
     */
    val additionalBillingInformation: FieldValue?
    val additionalInfoTrailer: FieldValue?
    val additionalInfoUnstructured: FieldValue?
    val alternativeProcedureParameter: FieldValue?
    val amount: FieldValue?
    val currency: FieldValue?
    val debtorAddressType: FieldValue?
    val debtorBuildingOrAddressLine2: FieldValue?
    val debtorCountry: FieldValue?
    val debtorName: FieldValue?
    val debtorPlace: FieldValue?
    val debtorPostalCode: FieldValue?
    val debtorStreetOrAddressLine1: FieldValue?
    val dueDate: FieldValue?
    val encoding: FieldValue?
    val finalPayeeAddressType: FieldValue?
    val finalPayeeBuildingOrAddressLine2: FieldValue?
    val finalPayeeCountry: FieldValue?
    val finalPayeeName: FieldValue?
    val finalPayeePlace: FieldValue?
    val finalPayeePostalCode: FieldValue?
    val finalPayeeStreetOrAddressLine1: FieldValue?
    val iban: FieldValue?
    val majorVersion: FieldValue?
    val payeeAddressType: FieldValue?
    val payeeBuildingOrAddressLine2: FieldValue?
    val payeeCountry: FieldValue?
    val payeeName: FieldValue?
    val payeePlace: FieldValue?
    val payeePostalCode: FieldValue?
    val payeeStreetOrAddressLine1: FieldValue?
    val paymentReference: FieldValue?
    val paymentReferenceType: FieldValue?

    init {
        // Each assignment follows the same pattern: findFieldByType is called with the document
        // and a plain field name, and a non-null result is wrapped in a new FieldValue by let,
        // while a null result skips the wrapper and leaves the property null. For example, if the
        // lookup for "Amount" returns a value, amount holds a FieldValue around it; if it returns
        // null, amount is null.
        additionalBillingInformation = findFieldByType(
            document,
            FieldNames.ADDITIONAL_BILLING_INFORMATION
        )?.let { FieldValue(it) } ?: null
        additionalInfoTrailer =
            findFieldByType(document, FieldNames.ADDITIONAL_INFO_TRAILER)?.let { FieldValue(it) }
                ?: null
        additionalInfoUnstructured = findFieldByType(
            document,
            FieldNames.ADDITIONAL_INFO_UNSTRUCTURED
        )?.let { FieldValue(it) } ?: null
        alternativeProcedureParameter = findFieldByType(
            document,
            FieldNames.ALTERNATIVE_PROCEDURE_PARAMETER
        )?.let { FieldValue(it) } ?: null
        // The lookups use FieldNames.AMOUNT ("Amount"), not NormalizedFieldNames.AMOUNT
        // ("SwissQR.Amount"), and swapping the two constant sets would pass a different string to
        // findFieldByType.
        amount = findFieldByType(document, FieldNames.AMOUNT)?.let { FieldValue(it) } ?: null
        currency = findFieldByType(document, FieldNames.CURRENCY)?.let { FieldValue(it) } ?: null
        debtorAddressType = findFieldByType(
            document,
            FieldNames.DEBTOR_ADDRESS_TYPE
        )?.let { FieldValue(it) } ?: null
        debtorBuildingOrAddressLine2 = findFieldByType(
            document,
            FieldNames.DEBTOR_BUILDING_OR_ADDRESS_LINE_2
        )?.let { FieldValue(it) } ?: null
        debtorCountry =
            findFieldByType(document, FieldNames.DEBTOR_COUNTRY)?.let { FieldValue(it) } ?: null
        debtorName = findFieldByType(document, FieldNames.DEBTOR_NAME)?.let { FieldValue(it) }
            ?: null
        debtorPlace = findFieldByType(document, FieldNames.DEBTOR_PLACE)?.let { FieldValue(it) }
            ?: null
        debtorPostalCode = findFieldByType(
            document,
            FieldNames.DEBTOR_POSTAL_CODE
        )?.let { FieldValue(it) } ?: null
        debtorStreetOrAddressLine1 = findFieldByType(
            document,
            FieldNames.DEBTOR_STREET_OR_ADDRESS_LINE_1
        )?.let { FieldValue(it) } ?: null
        dueDate = findFieldByType(document, FieldNames.DUE_DATE)?.let { FieldValue(it) } ?: null
        encoding = findFieldByType(document, FieldNames.ENCODING)?.let { FieldValue(it) } ?: null
        finalPayeeAddressType = findFieldByType(
            document,
            FieldNames.FINAL_PAYEE_ADDRESS_TYPE
        )?.let { FieldValue(it) } ?: null
        finalPayeeBuildingOrAddressLine2 = findFieldByType(
            document,
            FieldNames.FINAL_PAYEE_BUILDING_OR_ADDRESS_LINE_2
        )?.let { FieldValue(it) } ?: null
        finalPayeeCountry = findFieldByType(
            document,
            FieldNames.FINAL_PAYEE_COUNTRY
        )?.let { FieldValue(it) } ?: null
        finalPayeeName = findFieldByType(document, FieldNames.FINAL_PAYEE_NAME)?.let { FieldValue(it) }
            ?: null
        finalPayeePlace = findFieldByType(document, FieldNames.FINAL_PAYEE_PLACE)?.let { FieldValue(it) }
            ?: null
        finalPayeePostalCode = findFieldByType(
            document,
            FieldNames.FINAL_PAYEE_POSTAL_CODE
        )?.let { FieldValue(it) } ?: null
        finalPayeeStreetOrAddressLine1 = findFieldByType(
            document,
            FieldNames.FINAL_PAYEE_STREET_OR_ADDRESS_LINE_1
        )?.let { FieldValue(it) } ?: null
        iban = findFieldByType(document, FieldNames.IBAN)?.let { FieldValue(it) } ?: null
        // With no trailing elvis, the outcome is the same as for the other properties: the safe
        // call alone yields null when the lookup returns null.
        majorVersion = findFieldByType(document, FieldNames.MAJOR_VERSION)?.let { FieldValue(it) }
        payeeAddressType = findFieldByType(
            document,
            FieldNames.PAYEE_ADDRESS_TYPE
        )?.let { FieldValue(it) } ?: null
        payeeBuildingOrAddressLine2 = findFieldByType(
            document,
            FieldNames.PAYEE_BUILDING_OR_ADDRESS_LINE_2
        )?.let { FieldValue(it) } ?: null
        payeeCountry = findFieldByType(document, FieldNames.PAYEE_COUNTRY)?.let { FieldValue(it) }
            ?: null
        payeeName = findFieldByType(document, FieldNames.PAYEE_NAME)?.let { FieldValue(it) } ?: null
        payeePlace = findFieldByType(document, FieldNames.PAYEE_PLACE)?.let { FieldValue(it) } ?: null
        payeePostalCode = findFieldByType(
            document,
            FieldNames.PAYEE_POSTAL_CODE
        )?.let { FieldValue(it) } ?: null
        payeeStreetOrAddressLine1 = findFieldByType(
            document,
            FieldNames.PAYEE_STREET_OR_ADDRESS_LINE_1
        )?.let { FieldValue(it) } ?: null
        paymentReference = findFieldByType(
            document,
            FieldNames.PAYMENT_REFERENCE
        )?.let { FieldValue(it) } ?: null
        // This is the last assignment, and every val declared above has no initializer, so each
        // must be assigned exactly once in this block, and Kotlin rejects the class at compile
        // time if one is missed or assigned twice.
        paymentReferenceType = findFieldByType(
            document,
            FieldNames.PAYMENT_REFERENCE_TYPE
        )?.let { FieldValue(it) }
    }

    /**
     * Returns the compile-time constant DOCUMENT_TYPE, so the correct value is available even if
     * the method is called from DocumentBase's constructor, before the init block has filled in
     * the field properties.
     */
    public override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }

    /**
     * These are the plain field names passed to findFieldByType in the init block, and each
     * constant here has a counterpart with the same identifier in NormalizedFieldNames. Adding a
     * field therefore means adding an entry in both objects plus a property and its assignment.
     */
    object FieldNames {
        const val ADDITIONAL_BILLING_INFORMATION = "AdditionalBillingInformation"
        const val ADDITIONAL_INFO_TRAILER = "AdditionalInfoTrailer"
        const val ADDITIONAL_INFO_UNSTRUCTURED = "AdditionalInfoUnstructured"
        const val ALTERNATIVE_PROCEDURE_PARAMETER = "AlternativeProcedureParameter"
        const val AMOUNT = "Amount"
        const val CURRENCY = "Currency"
        const val DEBTOR_ADDRESS_TYPE = "DebtorAddressType"
        const val DEBTOR_BUILDING_OR_ADDRESS_LINE_2 = "DebtorBuildingOrAddressLine2"
        const val DEBTOR_COUNTRY = "DebtorCountry"
        const val DEBTOR_NAME = "DebtorName"
        const val DEBTOR_PLACE = "DebtorPlace"
        const val DEBTOR_POSTAL_CODE = "DebtorPostalCode"
        const val DEBTOR_STREET_OR_ADDRESS_LINE_1 = "DebtorStreetOrAddressLine1"
        const val DUE_DATE = "DueDate"
        const val ENCODING = "Encoding"
        const val FINAL_PAYEE_ADDRESS_TYPE = "FinalPayeeAddressType"
        const val FINAL_PAYEE_BUILDING_OR_ADDRESS_LINE_2 = "FinalPayeeBuildingOrAddressLine2"
        const val FINAL_PAYEE_COUNTRY = "FinalPayeeCountry"
        const val FINAL_PAYEE_NAME = "FinalPayeeName"
        const val FINAL_PAYEE_PLACE = "FinalPayeePlace"
        const val FINAL_PAYEE_POSTAL_CODE = "FinalPayeePostalCode"
        const val FINAL_PAYEE_STREET_OR_ADDRESS_LINE_1 = "FinalPayeeStreetOrAddressLine1"
        /**
         * Unlike the other names, this one is written fully in capitals, so the lookup string is
         * exactly "IBAN".
         */
        const val IBAN = "IBAN"
        const val MAJOR_VERSION = "MajorVersion"
        const val PAYEE_ADDRESS_TYPE = "PayeeAddressType"
        const val PAYEE_BUILDING_OR_ADDRESS_LINE_2 = "PayeeBuildingOrAddressLine2"
        const val PAYEE_COUNTRY = "PayeeCountry"
        const val PAYEE_NAME = "PayeeName"
        const val PAYEE_PLACE = "PayeePlace"
        const val PAYEE_POSTAL_CODE = "PayeePostalCode"
        const val PAYEE_STREET_OR_ADDRESS_LINE_1 = "PayeeStreetOrAddressLine1"
        const val PAYMENT_REFERENCE = "PaymentReference"
        const val PAYMENT_REFERENCE_TYPE = "PaymentReferenceType"
    }

    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot and the matching FieldNames value; for
     * example, "SwissQR" + "." + "PayeeName" gives "SwissQR.PayeePostalCode"'s neighbour
     * "SwissQR.PayeeName". Because these strings are spelled out rather than built, a change to
     * the type or to a field name must be repeated here by hand.
     */
    object NormalizedFieldNames {
        const val ADDITIONAL_BILLING_INFORMATION = "SwissQR.AdditionalBillingInformation"
        const val ADDITIONAL_INFO_TRAILER = "SwissQR.AdditionalInfoTrailer"
        const val ADDITIONAL_INFO_UNSTRUCTURED = "SwissQR.AdditionalInfoUnstructured"
        const val ALTERNATIVE_PROCEDURE_PARAMETER = "SwissQR.AlternativeProcedureParameter"
        const val AMOUNT = "SwissQR.Amount"
        const val CURRENCY = "SwissQR.Currency"
        const val DEBTOR_ADDRESS_TYPE = "SwissQR.DebtorAddressType"
        const val DEBTOR_BUILDING_OR_ADDRESS_LINE_2 = "SwissQR.DebtorBuildingOrAddressLine2"
        const val DEBTOR_COUNTRY = "SwissQR.DebtorCountry"
        const val DEBTOR_NAME = "SwissQR.DebtorName"
        const val DEBTOR_PLACE = "SwissQR.DebtorPlace"
        const val DEBTOR_POSTAL_CODE = "SwissQR.DebtorPostalCode"
        const val DEBTOR_STREET_OR_ADDRESS_LINE_1 = "SwissQR.DebtorStreetOrAddressLine1"
        const val DUE_DATE = "SwissQR.DueDate"
        const val ENCODING = "SwissQR.Encoding"
        const val FINAL_PAYEE_ADDRESS_TYPE = "SwissQR.FinalPayeeAddressType"
        const val FINAL_PAYEE_BUILDING_OR_ADDRESS_LINE_2 = "SwissQR.FinalPayeeBuildingOrAddressLine2"
        const val FINAL_PAYEE_COUNTRY = "SwissQR.FinalPayeeCountry"
        const val FINAL_PAYEE_NAME = "SwissQR.FinalPayeeName"
        const val FINAL_PAYEE_PLACE = "SwissQR.FinalPayeePlace"
        const val FINAL_PAYEE_POSTAL_CODE = "SwissQR.FinalPayeePostalCode"
        const val FINAL_PAYEE_STREET_OR_ADDRESS_LINE_1 = "SwissQR.FinalPayeeStreetOrAddressLine1"
        const val IBAN = "SwissQR.IBAN"
        const val MAJOR_VERSION = "SwissQR.MajorVersion"
        const val PAYEE_ADDRESS_TYPE = "SwissQR.PayeeAddressType"
        const val PAYEE_BUILDING_OR_ADDRESS_LINE_2 = "SwissQR.PayeeBuildingOrAddressLine2"
        const val PAYEE_COUNTRY = "SwissQR.PayeeCountry"
        const val PAYEE_NAME = "SwissQR.PayeeName"
        const val PAYEE_PLACE = "SwissQR.PayeePlace"
        const val PAYEE_POSTAL_CODE = "SwissQR.PayeePostalCode"
        const val PAYEE_STREET_OR_ADDRESS_LINE_1 = "SwissQR.PayeeStreetOrAddressLine1"
        const val PAYMENT_REFERENCE = "SwissQR.PaymentReference"
        const val PAYMENT_REFERENCE_TYPE = "SwissQR.PaymentReferenceType"
    }

    /**
     * DOCUMENT_TYPE and DOCUMENT_NORMALIZED_TYPE hold the same string "SwissQR".
     * getRequiredDocumentType returns the first, and the second matches the prefix on every
     * NormalizedFieldNames entry.
     */
    companion object {
        const val DOCUMENT_TYPE = "SwissQR"
        const val DOCUMENT_NORMALIZED_TYPE = "SwissQR"
    }
}
