/*
 * Wraps a GS1 generic document as typed objects. The constructor turns each "Element" child into
 * an Element wrapper, and each Element reads four required fields and wraps its ValidationError
 * children. Every lookup runs eagerly during construction, in property declaration order. A
 * malformed tree therefore fails while the GS1 wrapper is being built, not on later access.
 */
package io.gallero.sdk.barcode.entity

import lookup.findChildrenByType
import lookup.findFieldByType
import documentmodel.DocumentBase
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument

class GS1(document: GenericDocument) : DocumentBase(document) {

    /**
     * Supplies DocumentBase with the type string this wrapper stands for.
     */
    override fun getRequiredDocumentType(): String = GS1.DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "GS1"
        const val DOCUMENT_NORMALIZED_TYPE = "GS1"
    }

    /**
     * Children are matched by the literal "Element", which has the same value as
     * Element.DOCUMENT_TYPE. The list keeps whatever order findChildrenByType returns.
     */
    val elements: List<Element> = document.findChildrenByType("Element").map { Element(it) }

    class Element(document: GenericDocument) : DocumentBase(document) {

        override fun getRequiredDocumentType(): String = Element.DOCUMENT_TYPE

        companion object {
            const val DOCUMENT_TYPE = "Element"
            const val DOCUMENT_NORMALIZED_TYPE = "GS1.Element"
        }

        /**
         * All four fields are required. If findFieldByType returns null, the !! throws
         * NullPointerException, and because elements are built inside the GS1 constructor, the
         * whole GS1 construction fails.
         */
        val applicationIdentifier: FieldValue = FieldValue(document.findFieldByType(FieldNames.APPLICATION_IDENTIFIER)!!)
        val dataTitle: FieldValue = FieldValue(document.findFieldByType(FieldNames.DATA_TITLE)!!)
        val elementDescription: FieldValue = FieldValue(document.findFieldByType(FieldNames.ELEMENT_DESCRIPTION)!!)
        val rawValue: FieldValue = FieldValue(document.findFieldByType(FieldNames.RAW_VALUE)!!)
        /**
         * Unlike the fields above, the number of validation errors is not fixed, and each
         * ValidationError child becomes one wrapper.
         */
        val validationErrors: List<ValidationError> = document.findChildrenByType(ValidationError.DOCUMENT_TYPE).map { ValidationError(it) }

        class ValidationError(document: GenericDocument) : DocumentBase(document) {

            override fun getRequiredDocumentType(): String = ValidationError.DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "ValidationError"
                const val DOCUMENT_NORMALIZED_TYPE = "GS1.Element.ValidationError"
            }

            val code: FieldValue = FieldValue(document.findFieldByType(FieldNames.CODE)!!)

            val reason: FieldValue = FieldValue(document.findFieldByType(FieldNames.REASON)!!)

            /**
             * Normalized names prefix the short field name with the full nesting path, so Code
             * becomes "GS1.Element.ValidationError.Code". The lookups above use the short
             * FieldNames form.
             */
            object NormalizedFieldNames {
                const val CODE = "GS1.Element.ValidationError.Code"
                const val REASON = "GS1.Element.ValidationError.Reason"
            }

            object FieldNames {
                const val CODE = "Code"
                const val REASON = "Reason"
            }
        }

        object NormalizedFieldNames {
            const val APPLICATION_IDENTIFIER = "GS1.Element.ApplicationIdentifier"
            const val DATA_TITLE = "GS1.Element.DataTitle"
            const val ELEMENT_DESCRIPTION = "GS1.Element.ElementDescription"
            const val RAW_VALUE = "GS1.Element.RawValue"
        }

        object FieldNames {
            const val APPLICATION_IDENTIFIER = "ApplicationIdentifier"
            const val DATA_TITLE = "DataTitle"
            const val ELEMENT_DESCRIPTION = "ElementDescription"
            const val RAW_VALUE = "RawValue"
        }
    }
}
