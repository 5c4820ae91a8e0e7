package io.gallero.sdk.creditcard.entity

import io.gallero.sdk.genericdocument.entity.GenericDocumentType

/**
 * Types of root documents that hold Credit Card fields.
 *
 * @property type is of type [GenericDocumentType].
 */
enum class RootDocumentType(
    val type: GenericDocumentType
) {
    CreditCard(GenericDocumentType("CreditCard", "CreditCard", "CreditCard"));
    companion object {
        /**
         * Written out by hand, so a new enum entry must be added here as well.
         */
        val ALL_TYPES = listOf(CreditCard)
    }
}
