/*
 * Passes an input string and the accepted barcode document formats to a native parser and returns
 * the GenericDocument it builds.
 */
package io.gallero.barcode

import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.genericdocument.entity.GenericDocument

class JniBarcodeDocumentParser {

    fun parseDocument(
        input: String,
        acceptedFormats: List<BarcodeDocumentFormat>
    ): GenericDocument {
        return parse(input, acceptedFormats)
    }

    private external fun parse(
        input: String,
        acceptedFormats: List<BarcodeDocumentFormat>
    ): GenericDocument
}
