/*
 * Stands for a check of no recognized kind: it adds no fields and only reports "UnknownCheck" as
 * its required type.
 */
package io.gallero.sdk.check.entity

import io.gallero.sdk.genericdocument.entity.GenericDocument

class UnknownCheck(document: GenericDocument) : Check(document) {

    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "UnknownCheck"
        const val DOCUMENT_NORMALIZED_TYPE = DOCUMENT_TYPE
    }
}
