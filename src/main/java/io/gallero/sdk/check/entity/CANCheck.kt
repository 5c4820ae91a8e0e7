/*
 * Exposes six fields of a GenericDocument as nullable FieldValue properties, added after Check's
 * fontType and rawString, which the superclass constructor has already filled. The lookup keys are
 * the short names in this class's FieldNames. The NormalizedFieldNames copies carry the
 * "CANCheck." prefix and are what ModelConstants passes to FieldPropertyFactory.
 * getRequiredDocumentType returns DOCUMENT_TYPE.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class CANCheck(document: GenericDocument) : Check(document) {

    companion object {
        /**
         * DOCUMENT_TYPE feeds both getRequiredDocumentType and the prefixes below, so renaming it
         * changes every normalized key.
         */
        const val DOCUMENT_TYPE = "CANCheck"

        const val DOCUMENT_NORMALIZED_TYPE = "CANCheck"
    }

    /**
     * Inside this class, unqualified FieldNames resolves to this nested object rather than to
     * Check.FieldNames, so the lookups below use these short names.
     */
    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val BANK_NUMBER = "BankNumber"

        const val CHEQUE_NUMBER = "ChequeNumber"

        const val DESIGNATION_NUMBER = "DesignationNumber"

        const val TRANSACTION_CODE = "TransactionCode"

        const val TRANSIT_NUMBER = "TransitNumber"

    }

    object NormalizedFieldNames {
        /**
         * Yields "CANCheck.AccountNumber". As a const it is inlined where it is used, so callers
         * see a change only after they are recompiled.
         */
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${CANCheck.FieldNames.ACCOUNT_NUMBER}"

        const val BANK_NUMBER = "$DOCUMENT_TYPE.${CANCheck.FieldNames.BANK_NUMBER}"

        const val CHEQUE_NUMBER = "$DOCUMENT_TYPE.${CANCheck.FieldNames.CHEQUE_NUMBER}"

        const val DESIGNATION_NUMBER = "$DOCUMENT_TYPE.${CANCheck.FieldNames.DESIGNATION_NUMBER}"

        const val TRANSACTION_CODE = "$DOCUMENT_TYPE.${CANCheck.FieldNames.TRANSACTION_CODE}"

        const val TRANSIT_NUMBER = "$DOCUMENT_TYPE.${CANCheck.FieldNames.TRANSIT_NUMBER}"

    }

    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val bankNumber: FieldValue? = document.findFieldByType(FieldNames.BANK_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val chequeNumber: FieldValue? = document.findFieldByType(FieldNames.CHEQUE_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    /**
     * designationNumber and transactionCode skip the factory and are null whenever the lookup
     * returns null.
     */
    val designationNumber: FieldValue? = document.findFieldByType(FieldNames.DESIGNATION_NUMBER).let { field ->
        field?.let { FieldValue(field) }
    }

    val transactionCode: FieldValue? = document.findFieldByType(FieldNames.TRANSACTION_CODE).let { field ->
        field?.let { FieldValue(field) }
    }

    val transitNumber: FieldValue? = document.findFieldByType(FieldNames.TRANSIT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
