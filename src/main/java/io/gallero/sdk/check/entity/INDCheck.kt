/*
 * Turns four fields of a GenericDocument into nullable FieldValue properties, adding to the
 * fontType and rawString inherited from Check. Three of them go through FieldValueFactory;
 * sortNumber is wrapped directly and stays null when the lookup returns null. FieldNames holds the
 * lookup names and NormalizedFieldNames their "INDCheck."-prefixed forms, while
 * getRequiredDocumentType returns the type constant.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class INDCheck(document: GenericDocument) : Check(document) {

    companion object {
        const val DOCUMENT_TYPE = "INDCheck"

        /**
         * Kept equal to DOCUMENT_TYPE. ModelConstants keys docProps on this constant and passes
         * the other one to DocumentProperties.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "INDCheck"
    }

    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val SERIAL_NUMBER = "SerialNumber"

        const val SORT_NUMBER = "SortNumber"

        const val TRANSACTION_CODE = "TransactionCode"

    }

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${INDCheck.FieldNames.ACCOUNT_NUMBER}"

        const val SERIAL_NUMBER = "$DOCUMENT_TYPE.${INDCheck.FieldNames.SERIAL_NUMBER}"

        const val SORT_NUMBER = "$DOCUMENT_TYPE.${INDCheck.FieldNames.SORT_NUMBER}"

        /**
         * For example, "INDCheck.TransactionCode".
         */
        const val TRANSACTION_CODE = "$DOCUMENT_TYPE.${INDCheck.FieldNames.TRANSACTION_CODE}"

    }

    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val serialNumber: FieldValue? = document.findFieldByType(FieldNames.SERIAL_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val sortNumber: FieldValue? = document.findFieldByType(FieldNames.SORT_NUMBER).let { field ->
        field?.let { FieldValue(field) }
    }

    val transactionCode: FieldValue? = document.findFieldByType(FieldNames.TRANSACTION_CODE).let { field ->
        FieldValueFactory.create(field, field)
    }

    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
