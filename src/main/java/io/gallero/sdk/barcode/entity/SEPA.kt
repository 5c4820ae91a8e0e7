/*
 * Exposes a GenericDocument as SEPA payment data by resolving eleven fields at construction. Four
 * of them (amount, information, purpose, remittance) use ?.let { FieldValue(it) } and stay null
 * when the field is absent. The other seven pass the lookup result, found or not, as both
 * arguments to FieldValueFactory.create. FieldNames repeats the lookup strings, and
 * NormalizedFieldNames prefixes each with "SEPA.".
 */
package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findFieldByType
import lookup.FieldValueFactory
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Property initializers run in declaration order after DocumentBase is constructed with the same
 * document.
 */
class SEPA(document: GenericDocument) : DocumentBase(document) {

    /**
     * No "Amount" field means findFieldByType returns null and amount stays null.
     */
    val amount: FieldValue? = findFieldByType(document,"Amount")?.let { FieldValue(it) }
    /**
     * Without ?. this call runs even when no field is found. The lookup result, null included,
     * goes to FieldValueFactory.create, which throws NullPointerException for a missing field.
     */
    val characterSet: FieldValue? = findFieldByType(document, "CharacterSet")
        .let{FieldValueFactory.create(it, it)}
    /**
     * Same path as characterSet: the lookup result goes to FieldValueFactory.create as both
     * arguments.
     */
    val identification: FieldValue? = findFieldByType(document, "Identification")
        .let{FieldValueFactory.create(it, it)}
    /**
     * information and purpose take the null-skipping path, like amount.
     */
    val information: FieldValue? = findFieldByType(document,"Information")?.let { FieldValue(it) }
    val purpose: FieldValue? = findFieldByType(document,"Purpose")?.let { FieldValue(it) }
    /**
     * receiverBIC, receiverIBAN and receiverName all go through FieldValueFactory.create rather
     * than the FieldValue constructor.
     */
    val receiverBIC: FieldValue? = findFieldByType(document, "ReceiverBIC")
        .let{FieldValueFactory.create(it, it)}
    val receiverIBAN: FieldValue? = findFieldByType(document, "ReceiverIBAN")
        .let{FieldValueFactory.create(it, it)}
    val receiverName: FieldValue? = findFieldByType(document, "ReceiverName")
        .let{FieldValueFactory.create(it, it)}
    /**
     * remittance is the last property built with ?.let; serviceTag and version below use the
     * factory.
     */
    val remittance: FieldValue? = findFieldByType(document,"Remittance")?.let { FieldValue(it) }
    val serviceTag: FieldValue? = findFieldByType(document, "ServiceTag")
        .let{FieldValueFactory.create(it, it)}
    val version: FieldValue? = findFieldByType(document, "Version")
        .let{FieldValueFactory.create(it, it)}

    /**
     * Each constant equals the literal used in the matching lookup above, for example
     * RECEIVER_IBAN is "ReceiverIBAN".
     */
    object FieldNames {
        const val AMOUNT = "Amount"
        const val CHARACTER_SET = "CharacterSet"
        const val IDENTIFICATION = "Identification"
        const val INFORMATION = "Information"
        const val PURPOSE = "Purpose"
        const val RECEIVER_BIC = "ReceiverBIC"
        const val RECEIVER_IBAN = "ReceiverIBAN"
        const val RECEIVER_NAME = "ReceiverName"
        const val REMITTANCE = "Remittance"
        const val SERVICE_TAG = "ServiceTag"
        const val VERSION = "Version"
    }

    /**
     * Each value is "SEPA." followed by the FieldNames value, for example "SEPA.Amount".
     */
    object NormalizedFieldNames {
        const val AMOUNT = "SEPA.Amount"
        const val CHARACTER_SET = "SEPA.CharacterSet"
        const val IDENTIFICATION = "SEPA.Identification"
        const val INFORMATION = "SEPA.Information"
        const val PURPOSE = "SEPA.Purpose"
        const val RECEIVER_BIC = "SEPA.ReceiverBIC"
        const val RECEIVER_IBAN = "SEPA.ReceiverIBAN"
        const val RECEIVER_NAME = "SEPA.ReceiverName"
        const val REMITTANCE = "SEPA.Remittance"
        const val SERVICE_TAG = "SEPA.ServiceTag"
        const val VERSION = "SEPA.Version"
    }

    /**
     * Both constants are "SEPA", which matches RootDocumentType.SEPA.
     */
    companion object {
        const val DOCUMENT_TYPE = "SEPA"
        const val DOCUMENT_NORMALIZED_TYPE = "SEPA"
    }

    /**
     * Returns DOCUMENT_TYPE, the "SEPA" string.
     */
    override fun getRequiredDocumentType(): String =
        DOCUMENT_TYPE
}
