/*
 * Wraps an IDCardPDF417 generic document into seven FieldValue properties, looked up by short name
 * during construction. Every field is required: each lookup ends in !!, so a document missing any
 * one of them throws NullPointerException and no wrapper is created.
 */
package io.gallero.sdk.barcode.entity

import lookup.findFieldByType
import documentmodel.DocumentBase
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument

class IDCardPDF417(document: GenericDocument) : DocumentBase(document) {

    /**
     * Supplies DocumentBase with the type string this wrapper stands for.
     */
    override fun getRequiredDocumentType(): String = IDCardPDF417.DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "IDCardPDF417"
        const val DOCUMENT_NORMALIZED_TYPE = "IDCardPDF417"
    }

    val birthDate: FieldValue = FieldValue(document.findFieldByType(FieldNames.BIRTH_DATE)!!)
    val dateExpired: FieldValue = FieldValue(document.findFieldByType(FieldNames.DATE_EXPIRED)!!)
    val dateIssued: FieldValue = FieldValue(document.findFieldByType(FieldNames.DATE_ISSUED)!!)
    val documentCode: FieldValue = FieldValue(document.findFieldByType(FieldNames.DOCUMENT_CODE)!!)
    val firstName: FieldValue = FieldValue(document.findFieldByType(FieldNames.FIRST_NAME)!!)
    val lastName: FieldValue = FieldValue(document.findFieldByType(FieldNames.LAST_NAME)!!)
    /**
     * Despite its name, this field is required like the rest, so its absence throws instead of
     * giving null.
     */
    val optional: FieldValue = FieldValue(document.findFieldByType(FieldNames.OPTIONAL)!!)

    /**
     * These are the FieldNames values with the "IDCardPDF417." prefix, so BIRTH_DATE becomes
     * "IDCardPDF417.BirthDate". The constructor's lookups use only the short form.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "IDCardPDF417.BirthDate"
        const val DATE_EXPIRED = "IDCardPDF417.DateExpired"
        const val DATE_ISSUED = "IDCardPDF417.DateIssued"
        const val DOCUMENT_CODE = "IDCardPDF417.DocumentCode"
        const val FIRST_NAME = "IDCardPDF417.FirstName"
        const val LAST_NAME = "IDCardPDF417.LastName"
        const val OPTIONAL = "IDCardPDF417.Optional"
    }

    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val DATE_EXPIRED = "DateExpired"
        const val DATE_ISSUED = "DateIssued"
        const val DOCUMENT_CODE = "DocumentCode"
        const val FIRST_NAME = "FirstName"
        const val LAST_NAME = "LastName"
        const val OPTIONAL = "Optional"
    }
}
