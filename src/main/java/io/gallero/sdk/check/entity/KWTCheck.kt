/*
 * Reads the account number, cheque number and sort code fields from a GenericDocument into
 * nullable FieldValue properties built by FieldValueFactory, on top of Check's two. FieldNames
 * supplies the lookup names and NormalizedFieldNames the "KWTCheck."-prefixed keys used in
 * ModelConstants; getRequiredDocumentType returns DOCUMENT_TYPE.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class KWTCheck(document: GenericDocument) : Check(document) {

    companion object {
        const val DOCUMENT_TYPE = "KWTCheck"

        const val DOCUMENT_NORMALIZED_TYPE = "KWTCheck"
    }

    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val CHEQUE_NUMBER = "ChequeNumber"

        const val SORT_CODE = "SortCode"

    }

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${KWTCheck.FieldNames.ACCOUNT_NUMBER}"

        const val CHEQUE_NUMBER = "$DOCUMENT_TYPE.${KWTCheck.FieldNames.CHEQUE_NUMBER}"

        /**
         * Gives "KWTCheck.SortCode".
         */
        const val SORT_CODE = "$DOCUMENT_TYPE.${KWTCheck.FieldNames.SORT_CODE}"

    }

    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val chequeNumber: FieldValue? = document.findFieldByType(FieldNames.CHEQUE_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val sortCode: FieldValue? = document.findFieldByType(FieldNames.SORT_CODE).let { field ->
        FieldValueFactory.create(field, field)
    }

    /**
     * Returns the same constant that prefixes the normalized names.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
