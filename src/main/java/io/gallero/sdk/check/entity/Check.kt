/*
 * Base for the typed check documents. Its two properties are read from the GenericDocument in this
 * constructor, before any subclass property initializer runs.
 */
package io.gallero.sdk.check.entity

import lookup.FieldValueFactory
import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

open class Check(document: GenericDocument) : DocumentBase(document) {
    object FieldNames {

        const val FONT_TYPE = "FontType"

        const val RAW_STRING = "RawString"

    }

    object NormalizedFieldNames {
        /**
         * Prefixed with the literal "Check", as in "Check.FontType", because this class has no
         * DOCUMENT_TYPE.
         */
        const val FONT_TYPE = "Check.${Check.FieldNames.FONT_TYPE}"

        const val RAW_STRING = "Check.${Check.FieldNames.RAW_STRING}"

    }

    val fontType: FieldValue? = document.findFieldByType(FieldNames.FONT_TYPE).let { field ->
        field?.let { FieldValue(field) }
    }

    val rawString: FieldValue? = document.findFieldByType(FieldNames.RAW_STRING).let { field ->
        FieldValueFactory.create(field, field)
    }
}
