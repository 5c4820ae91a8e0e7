package io.gallero.barcodescanner.model.swissqr

import io.gallero.barcodescanner.model.BarCodeFormattedResult

import kotlinx.parcelize.Parcelize

/**
 * SwissQR formatted document which corresponds to the standard of Swiss Payment QR codes.
 *
 * @param version [SwissQRVersion] corresponding to the QR code
 * @param fields list of [SwissQRDocumentField]s representing the main fields of the document with their types and
 *               values.
 */
@Parcelize
data class SwissQRDocument(var version: SwissQRVersion = SwissQRVersion.V2_1, var fields: List<SwissQRDocumentField> = listOf()) : BarCodeFormattedResult("SwissQR") {

    companion object {
        /**
         * Same string as the one passed to BarCodeFormattedResult in the constructor. Change both
         * together so the format names stay equal.
         */
        const val DOCUMENT_FORMAT: String = "SwissQR"
    }
}
