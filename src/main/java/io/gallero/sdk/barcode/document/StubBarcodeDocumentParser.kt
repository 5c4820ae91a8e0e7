/*
 * Always returns null from parseDocument, whatever the input. Before that, it runs the Barcode
 * feature check when a SapManager was supplied.
 */
package io.gallero.sdk.barcode.document

import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.genericdocument.entity.GenericDocument
import license.Feature

internal class StubBarcodeDocumentParser(private val sapManager: SapManager?) : BarcodeDocumentParser {

    override fun parseDocument(
        input: String,
        acceptedFormats: List<BarcodeDocumentFormat>
    ): GenericDocument? {
        // A null sapManager skips the check entirely. If validateFeature throws, the exception
        // reaches the caller instead of the null result.
        sapManager?.validateFeature(Feature.Barcode)
        return null
    }
}
