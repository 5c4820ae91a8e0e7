/*
 * Wraps the front of a health insurance card in typed properties, each filled once from the
 * document by raw field name. The card access number is optional and is null when absent. The
 * issuer name, issuer number, name and personal number go through fieldPair, which receives the
 * lookup result as it is, null included. No field here uses !!, so construction does not throw on
 * a missing field.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument
import lookup.findFieldByType
import lookup.fieldPair

class DeHealthInsuranceCardFront(document: GenericDocument) : DocumentBase(document) {

    object FieldNames {
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val NAME = "Name"
        const val PERSONAL_NUMBER = "PersonalNumber"
    }

    object NormalizedFieldNames {
        const val CARD_ACCESS_NUMBER = "DeHealthInsuranceCardFront.CardAccessNumber"
        const val ISSUER_NAME = "DeHealthInsuranceCardFront.IssuerName"
        const val ISSUER_NUMBER = "DeHealthInsuranceCardFront.IssuerNumber"
        const val NAME = "DeHealthInsuranceCardFront.Name"
        const val PERSONAL_NUMBER = "DeHealthInsuranceCardFront.PersonalNumber"
    }

    /**
     * With ?.let, a missing CardAccessNumber yields null instead of a FieldValue.
     */
    val cardAccessNumber = document.findFieldByType(FieldNames.CARD_ACCESS_NUMBER)?.let { FieldValue(it) }

    /**
     * fieldPair gets the same lookup result as both arguments, and the same holds for the three
     * properties below.
     */
    val issuerName = document.findFieldByType(FieldNames.ISSUER_NAME).let { fieldPair(it, it) }

    val issuerNumber = document.findFieldByType(FieldNames.ISSUER_NUMBER).let { fieldPair(it, it) }

    val name = document.findFieldByType(FieldNames.NAME).let { fieldPair(it, it) }

    val personalNumber = document.findFieldByType(FieldNames.PERSONAL_NUMBER).let { fieldPair(it, it) }

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }

    companion object {
        const val DOCUMENT_TYPE = "DeHealthInsuranceCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeHealthInsuranceCardFront"
    }

}
