/*
 * Groups the settings for one barcode scan: which formats to seek, the engine mode, text length
 * limits and several integer-coded decoding options.
 */
package io.gallero.barcodescanner.model

import engine.CoreEngineMode

data class BarcodeScannerConfig(
        val barcodeFormats: List<BarcodeType>,
        val coreEngineMode: CoreEngineMode,
        val minimumTextLength: Int,
        val maximumTextLength: Int,
        val minimum1DQuietZoneSize: Int,
        val gs1Handling: Int,
        val msiPlesseyChecksumAlgorithms: Int,
        val stripCheckDigits: Boolean,
        val lowPowerMode: Boolean,
        val codeDensity: Int
)
