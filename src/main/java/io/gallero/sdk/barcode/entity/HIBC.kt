/*
 * Turns an HIBC generic document into named properties, resolving fifteen fields by their short
 * type name when the object is built. Five fields are required and use !!, so a document lacking
 * any of them throws NullPointerException from the constructor. The other ten are nullable and
 * stay null when absent. Lookup keys come from FieldNames, while NormalizedFieldNames holds the
 * same names prefixed with "HIBC.".
 */
package io.gallero.sdk.barcode.entity

import lookup.findFieldByType
import documentmodel.DocumentBase
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument

class HIBC(document: GenericDocument) : DocumentBase(document) {

    /**
     * Supplies DocumentBase with the type string this wrapper stands for.
     */
    override fun getRequiredDocumentType(): String = HIBC.DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "HIBC"
        const val DOCUMENT_NORMALIZED_TYPE = "HIBC"
    }

    /**
     * For optional fields, ?.let wraps a field only when it is found, so a missing field leaves
     * the property null instead of failing construction.
     */
    val dateOfManufacture: FieldValue? = document.findFieldByType(FieldNames.DATE_OF_MANUFACTURE)?.let { FieldValue(it) }
    val expiryDateDay: FieldValue? = document.findFieldByType(FieldNames.EXPIRY_DATE_DAY)?.let { FieldValue(it) }
    val expiryDateHour: FieldValue? = document.findFieldByType(FieldNames.EXPIRY_DATE_HOUR)?.let { FieldValue(it) }
    /**
     * The expiry date is held as separate parts: day, hour, Julian day, month and year. Each part
     * is nullable on its own, so callers must check which parts the document actually holds.
     */
    val expiryDateJulianDay: FieldValue? = document.findFieldByType(FieldNames.EXPIRY_DATE_JULIAN_DAY)?.let { FieldValue(it) }
    val expiryDateMonth: FieldValue? = document.findFieldByType(FieldNames.EXPIRY_DATE_MONTH)?.let { FieldValue(it) }
    val expiryDateYear: FieldValue? = document.findFieldByType(FieldNames.EXPIRY_DATE_YEAR)?.let { FieldValue(it) }
    /**
     * This field is required, so a missing one throws NullPointerException here and aborts
     * construction. By this point, the optional lookups declared above have already run.
     */
    val hasPrimaryData: FieldValue = FieldValue(document.findFieldByType(FieldNames.HAS_PRIMARY_DATA)!!)
    val hasSecondaryData: FieldValue = FieldValue(document.findFieldByType(FieldNames.HAS_SECONDARY_DATA)!!)
    val labelerIdentificationCode: FieldValue = FieldValue(document.findFieldByType(FieldNames.LABELER_IDENTIFICATION_CODE)!!)
    val labelersProductOrCatalogNumber: FieldValue = FieldValue(document.findFieldByType(FieldNames.LABELERS_PRODUCT_OR_CATALOG_NUMBER)!!)
    /**
     * These are optional again and sit between required fields, so the declaration order decides
     * which lookups run before a missing required field throws.
     */
    val linkCharacter: FieldValue? = document.findFieldByType(FieldNames.LINK_CHARACTER)?.let { FieldValue(it) }
    val lotNumber: FieldValue? = document.findFieldByType(FieldNames.LOT_NUMBER)?.let { FieldValue(it) }
    val quantity: FieldValue? = document.findFieldByType(FieldNames.QUANTITY)?.let { FieldValue(it) }
    val serialNumber: FieldValue? = document.findFieldByType(FieldNames.SERIAL_NUMBER)?.let { FieldValue(it) }
    /**
     * This field is required as well, unlike the nullable fields just above it.
     */
    val unitOfMeasureID: FieldValue = FieldValue(document.findFieldByType(FieldNames.UNIT_OF_MEASURE_ID)!!)

    /**
     * Each entry is the matching FieldNames value prefixed with "HIBC.", so LOT_NUMBER "LotNumber"
     * becomes "HIBC.LotNumber". The constructor's lookups use only the short form.
     */
    object NormalizedFieldNames {
        const val DATE_OF_MANUFACTURE = "HIBC.DateOfManufacture"
        const val EXPIRY_DATE_DAY = "HIBC.ExpiryDateDay"
        const val EXPIRY_DATE_HOUR = "HIBC.ExpiryDateHour"
        const val EXPIRY_DATE_JULIAN_DAY = "HIBC.ExpiryDateJulianDay"
        const val EXPIRY_DATE_MONTH = "HIBC.ExpiryDateMonth"
        const val EXPIRY_DATE_YEAR = "HIBC.ExpiryDateYear"
        const val HAS_PRIMARY_DATA = "HIBC.HasPrimaryData"
        const val HAS_SECONDARY_DATA = "HIBC.HasSecondaryData"
        const val LABELER_IDENTIFICATION_CODE = "HIBC.LabelerIdentificationCode"
        const val LABELERS_PRODUCT_OR_CATALOG_NUMBER = "HIBC.LabelersProductOrCatalogNumber"
        const val LINK_CHARACTER = "HIBC.LinkCharacter"
        const val LOT_NUMBER = "HIBC.LotNumber"
        const val QUANTITY = "HIBC.Quantity"
        const val SERIAL_NUMBER = "HIBC.SerialNumber"
        const val UNIT_OF_MEASURE_ID = "HIBC.UnitOfMeasureID"
    }

    object FieldNames {
        const val DATE_OF_MANUFACTURE = "DateOfManufacture"
        const val EXPIRY_DATE_DAY = "ExpiryDateDay"
        const val EXPIRY_DATE_HOUR = "ExpiryDateHour"
        const val EXPIRY_DATE_JULIAN_DAY = "ExpiryDateJulianDay"
        const val EXPIRY_DATE_MONTH = "ExpiryDateMonth"
        const val EXPIRY_DATE_YEAR = "ExpiryDateYear"
        const val HAS_PRIMARY_DATA = "HasPrimaryData"
        const val HAS_SECONDARY_DATA = "HasSecondaryData"
        const val LABELER_IDENTIFICATION_CODE = "LabelerIdentificationCode"
        const val LABELERS_PRODUCT_OR_CATALOG_NUMBER = "LabelersProductOrCatalogNumber"
        const val LINK_CHARACTER = "LinkCharacter"
        const val LOT_NUMBER = "LotNumber"
        const val QUANTITY = "Quantity"
        const val SERIAL_NUMBER = "SerialNumber"
        const val UNIT_OF_MEASURE_ID = "UnitOfMeasureID"
    }
}
