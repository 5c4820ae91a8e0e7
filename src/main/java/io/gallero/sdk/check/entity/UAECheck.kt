/*
 * Wraps a GenericDocument as a UAE check, turning its account, cheque and routing number fields
 * into FieldValue objects once, at construction. Each field is looked up by its short name, and
 * the lookup result is passed as both arguments to FieldValueFactory.create. Normalized names put
 * the document type and a dot before that short name.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument
import lookup.findFieldByType

class UAECheck(document: GenericDocument) : Check(document) {
    /**
     * UAE Check Account Number Field
     */
    val accountNumber: FieldValue = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { FieldValueFactory.create(it, it) }
    /**
     * UAE Check Cheque Number Field
     */
    val chequeNumber: FieldValue = document.findFieldByType(FieldNames.CHEQUE_NUMBER).let { FieldValueFactory.create(it, it) }
    /**
     * UAE Check Routing Number Field
     */
    val routingNumber: FieldValue = document.findFieldByType(FieldNames.ROUTING_NUMBER).let { FieldValueFactory.create(it, it) }

    /**
     * Reports "UAECheck" as the document type this Check subclass requires.
     */
    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    object NormalizedFieldNames {
        /**
         * Yields "UAECheck.AccountNumber"; the same type-dot-name pattern builds the other two.
         */
        const val ACCOUNT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ACCOUNT_NUMBER}"
        const val CHEQUE_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHEQUE_NUMBER}"
        const val ROUTING_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ROUTING_NUMBER}"
    }

    object FieldNames {
        const val ACCOUNT_NUMBER = "AccountNumber"
        const val CHEQUE_NUMBER = "ChequeNumber"
        const val ROUTING_NUMBER = "RoutingNumber"
    }

    companion object {
        const val DOCUMENT_TYPE = "UAECheck"
        const val DOCUMENT_NORMALIZED_TYPE = DOCUMENT_TYPE
    }
}
