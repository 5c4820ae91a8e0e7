package io.gallero.sdk.barcode.document

import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Parses a barcode's text into a generic document of one of the accepted formats.
 */
interface BarcodeDocumentParser {

    fun parseDocument(input: String, acceptedFormats: List<BarcodeDocumentFormat>): GenericDocument?
}
