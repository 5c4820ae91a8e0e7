/*
 * Maps four fields of a GenericDocument onto nullable FieldValue properties, all built by
 * FieldValueFactory, beyond the two that Check reads first. Lookups use the short names in
 * FieldNames. NormalizedFieldNames prefixes them with DOCUMENT_TYPE for use in ModelConstants, and
 * getRequiredDocumentType returns that type.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class ISRCheck(document: GenericDocument) : Check(document) {

    companion object {
        const val DOCUMENT_TYPE = "ISRCheck"

        const val DOCUMENT_NORMALIZED_TYPE = "ISRCheck"
    }

    /**
     * Shadows Check.FieldNames inside this class, so FONT_TYPE cannot be reached here without
     * qualifying it.
     */
    object FieldNames {

        const val ACCOUNT_NUMBER = "AccountNumber"

        const val BANK_NUMBER = "BankNumber"

        const val BRANCH_NUMBER = "BranchNumber"

        const val CHEQUE_NUMBER = "ChequeNumber"

    }

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "$DOCUMENT_TYPE.${ISRCheck.FieldNames.ACCOUNT_NUMBER}"

        const val BANK_NUMBER = "$DOCUMENT_TYPE.${ISRCheck.FieldNames.BANK_NUMBER}"

        const val BRANCH_NUMBER = "$DOCUMENT_TYPE.${ISRCheck.FieldNames.BRANCH_NUMBER}"

        const val CHEQUE_NUMBER = "$DOCUMENT_TYPE.${ISRCheck.FieldNames.CHEQUE_NUMBER}"

    }

    /**
     * Each lookup uses the short name, such as "AccountNumber", not "ISRCheck.AccountNumber".
     */
    val accountNumber: FieldValue? = document.findFieldByType(FieldNames.ACCOUNT_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val bankNumber: FieldValue? = document.findFieldByType(FieldNames.BANK_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val branchNumber: FieldValue? = document.findFieldByType(FieldNames.BRANCH_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    val chequeNumber: FieldValue? = document.findFieldByType(FieldNames.CHEQUE_NUMBER).let { field ->
        FieldValueFactory.create(field, field)
    }

    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
