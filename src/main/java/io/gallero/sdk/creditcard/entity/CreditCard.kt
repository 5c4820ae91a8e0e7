package io.gallero.sdk.creditcard.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Represents a Credit Card document.
 *
 * &nbsp;
 * ### **Document Type**
 * - [DOCUMENT_TYPE]
 *
 * &nbsp;
 * ### **Normalized Document Type**
 * - [DOCUMENT_NORMALIZED_TYPE]
 *
 * &nbsp;
 * ### **Field Types**
 * - [FieldNames.CARD_NUMBER]
 * - [FieldNames.CARDHOLDER_NAME]
 * - [FieldNames.EXPIRY_DATE]
 *
 * @property cardNumber [FieldValue] of field [FieldNames.CARD_NUMBER]
 * @property cardholderName Nullable [FieldValue] of field [FieldNames.CARDHOLDER_NAME]
 * @property expiryDate Nullable [FieldValue] of field [FieldNames.EXPIRY_DATE]
 */
class CreditCard(document: GenericDocument) : DocumentBase(document) {
    val cardNumber: FieldValue
    val cardholderName: FieldValue?
    val expiryDate: FieldValue?
    init {
        // Card number is mandatory. If the document has no such field, !! throws
        // NullPointerException during construction. The other two fields may be absent and are
        // then null.
        cardNumber = FieldValue(findFieldByType(document, FieldNames.CARD_NUMBER)!!)
        cardholderName = findFieldByType(document, FieldNames.CARDHOLDER_NAME)?.let { FieldValue(it) }
        expiryDate = findFieldByType(document, FieldNames.EXPIRY_DATE)?.let { FieldValue(it) }
    }

    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    object FieldNames {
        /**
         * Name "CardNumber".
         */
        const val CARD_NUMBER = "CardNumber"

        /**
         * Name "CardholderName".
         */
        const val CARDHOLDER_NAME = "CardholderName"
        /**
         * Name "ExpiryDate".
         */
        const val EXPIRY_DATE = "ExpiryDate"
    }

    /**
     * Each value is the normalized type, a dot, then the field name. For example, "CreditCard" +
     * "." + "CardNumber" gives "CreditCard.CardNumber", the same string used as a key in
     * ModelConstants.fieldProps.
     */
    object NormalizedFieldNames {
        /**
         * E.g. "CreditCard.CardNumber".
         */
        const val CARD_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.CARD_NUMBER
        /**
         * E.g. "CreditCard.CardholderName".
         */
        const val CARDHOLDER_NAME = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.CARDHOLDER_NAME
        /**
         * E.g. "CreditCard.ExpiryDate".
         */
        const val EXPIRY_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.EXPIRY_DATE
    }

    companion object {
        const val DOCUMENT_TYPE = "CreditCard"
        /**
         * Both are "CreditCard". Changing DOCUMENT_NORMALIZED_TYPE changes every
         * NormalizedFieldNames value.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "CreditCard"
    }
}
