package documentmodel

import io.gallero.sdk.genericdocument.entity.GenericDocument

/** Base of the typed views over a recognised GenericDocument (a passport, a check, a card...). */
abstract class DocumentBase(val document: GenericDocument) {

    /** Name of the document type the view reads; null for a view shared by several types. */
    open fun getRequiredDocumentType(): String? = null
}
