/*
 * Implements BarcodeDocumentParser by passing each parseDocument call, with its input string and
 * accepted formats unchanged, to one JniBarcodeDocumentParser instance that the parser owns.
 */
package io.gallero.sdk.barcode.document

import io.gallero.barcode.JniBarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.genericdocument.entity.GenericDocument

internal class DefaultBarcodeDocumentParser : BarcodeDocumentParser {

    private val internal = JniBarcodeDocumentParser()

    override fun parseDocument(
        input: String,
        acceptedFormats: List<BarcodeDocumentFormat>
    ): GenericDocument? = internal.parseDocument(input, acceptedFormats)
}
