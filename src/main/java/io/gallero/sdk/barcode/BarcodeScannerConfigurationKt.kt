/*
 * Builds or changes a configuration from a plain list of barcode formats by wrapping the list in
 * one common format configuration.
 */
@file:JvmName("BarcodeScannerConfigurationKt")

package io.gallero.sdk.barcode

/**
 * Each default argument calls default() afresh. The result starts from a new default, so
 * engineMode, returnBarcodeImage and optimizedForOverlays keep their defaults.
 */
fun BarcodeScannerConfiguration.Companion.create(
        barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats,
        extractedDocumentFormats: List<BarcodeDocumentFormat> = BarcodeScannerConfiguration.default().extractedDocumentFormats,
        onlyAcceptDocuments: Boolean = BarcodeScannerConfiguration.default().onlyAcceptDocuments): BarcodeScannerConfiguration {

    return default().also {
        it.barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
        it.extractedDocumentFormats = extractedDocumentFormats
        it.onlyAcceptDocuments = onlyAcceptDocuments
    }
}

/**
 * Replaces all existing format configurations with a single common one.
 */
fun BarcodeScannerConfiguration.setBarcodeFormats(barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats) {
    barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
}
