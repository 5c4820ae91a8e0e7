/*
 * Wraps a GenericDocument as a USA check, reading its account, auxiliary on-us and transit number
 * fields once, at construction. The account and transit numbers go through
 * FieldValueFactory.create, with the lookup result as both arguments. The auxiliary field is built
 * only when its lookup gives a non-null field and otherwise stays null.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument
import lookup.findFieldByType

class USACheck(document: GenericDocument) : Check(document) {
    /**
     * USA Check  Account Number Field
     */
    val accountNumber: FieldValue = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { FieldValueFactory.create(it, it) }
    /**
     * USA Check  Auxiliary OnUs Field
     */
    val auxiliaryOnUs = document.findFieldByType(FieldNames.AUXILIARY_ON_US)?.let { FieldValue(it) }
    /**
     * USA Check  TransitNumber Field
     */
    val transitNumber: FieldValue = document.findFieldByType(FieldNames.TRANSIT_NUMBER).let { FieldValueFactory.create(it, it) }

    /**
     * Reports "USACheck" as the document type this Check subclass requires.
     */
    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ACCOUNT_NUMBER}"
        /**
         * Yields "USACheck.AuxiliaryOnUs": the document type, a dot, then the short field name.
         */
        const val AUXILIARY_ON_US = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.AUXILIARY_ON_US}"
        const val TRANSIT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TRANSIT_NUMBER}"
    }

    object FieldNames {
        const val ACCOUNT_NUMBER = "AccountNumber"
        const val AUXILIARY_ON_US = "AuxiliaryOnUs"
        const val TRANSIT_NUMBER = "TransitNumber"
    }

    companion object {
        const val DOCUMENT_TYPE = "USACheck"
        const val DOCUMENT_NORMALIZED_TYPE = DOCUMENT_TYPE
    }
}
