/*
 * Reads five typed fields out of a GenericDocument into nullable FieldValue properties, in
 * addition to the two that Check reads. Each property is filled once, during construction, by
 * looking the field up under its short name in FieldNames. NormalizedFieldNames holds the same
 * names prefixed with the document type, for use in ModelConstants, and getRequiredDocumentType
 * reports that type.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class AUSCheck(document: GenericDocument) : Check(document) {

    companion object {
        /**
         * Same string as DOCUMENT_NORMALIZED_TYPE, and the prefix of every NormalizedFieldNames
         * entry below.
         */
        const val DOCUMENT_TYPE = "AUSCheck"

        const val DOCUMENT_NORMALIZED_TYPE = "AUSCheck"
    }

    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val AUX_DOMESTIC = "AuxDomestic"

        const val BSB = "BSB"

        const val EXTRA_AUX_DOMESTIC = "ExtraAuxDomestic"

        const val TRANSACTION_CODE = "TransactionCode"

    }

    object NormalizedFieldNames {
        /**
         * Built at compile time: "AUSCheck" + "." + "AccountNumber" gives
         * "AUSCheck.AccountNumber".
         */
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${AUSCheck.FieldNames.ACCOUNT_NUMBER}"

        const val AUX_DOMESTIC = "$DOCUMENT_TYPE.${AUSCheck.FieldNames.AUX_DOMESTIC}"

        const val BSB = "$DOCUMENT_TYPE.${AUSCheck.FieldNames.BSB}"

        const val EXTRA_AUX_DOMESTIC = "$DOCUMENT_TYPE.${AUSCheck.FieldNames.EXTRA_AUX_DOMESTIC}"

        const val TRANSACTION_CODE = "$DOCUMENT_TYPE.${AUSCheck.FieldNames.TRANSACTION_CODE}"

    }

    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    /**
     * Null when the lookup returns null, whereas the fields built by FieldValueFactory leave that
     * case to the factory.
     */
    val auxDomestic: FieldValue? = document.findFieldByType(FieldNames.AUX_DOMESTIC).let { field ->
        field?.let { FieldValue(field) }
    }

    val bsb: FieldValue? = document.findFieldByType(FieldNames.BSB).let { field ->
        FieldValueFactory.create(field, field)
    }

    val extraAuxDomestic: FieldValue? = document.findFieldByType(FieldNames.EXTRA_AUX_DOMESTIC).let { field ->
        field?.let { FieldValue(field) }
    }

    val transactionCode: FieldValue? = document.findFieldByType(FieldNames.TRANSACTION_CODE).let { field ->
        FieldValueFactory.create(field, field)
    }

    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
