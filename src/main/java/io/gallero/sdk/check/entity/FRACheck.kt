/*
 * Reads three fields from a GenericDocument into nullable FieldValue properties, each built
 * through FieldValueFactory, in addition to what Check reads. The short lookup names live in
 * FieldNames and the prefixed copies in NormalizedFieldNames; getRequiredDocumentType returns
 * DOCUMENT_TYPE.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class FRACheck(document: GenericDocument) : Check(document) {

    companion object {
        const val DOCUMENT_TYPE = "FRACheck"

        const val DOCUMENT_NORMALIZED_TYPE = "FRACheck"
    }

    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val CHEQUE_NUMBER = "ChequeNumber"

        const val ROUTING_NUMBER = "RoutingNumber"

    }

    object NormalizedFieldNames {
        /**
         * Evaluates to "FRACheck.AccountNumber", which is distinct from the other types'
         * "AccountNumber" keys and keeps the ModelConstants entries apart.
         */
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${FRACheck.FieldNames.ACCOUNT_NUMBER}"

        const val CHEQUE_NUMBER = "$DOCUMENT_TYPE.${FRACheck.FieldNames.CHEQUE_NUMBER}"

        const val ROUTING_NUMBER = "$DOCUMENT_TYPE.${FRACheck.FieldNames.ROUTING_NUMBER}"

    }

    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val chequeNumber: FieldValue? = document.findFieldByType(FieldNames.CHEQUE_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    /**
     * Initializers run in declaration order, after Check's.
     */
    val routingNumber: FieldValue? = document.findFieldByType(FieldNames.ROUTING_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
