package io.gallero.sdk.barcode

/**
 * Decides which scanned barcodes are kept.
 */
interface IBarcodeFilter {
    fun acceptsBarcode(barcode: BarcodeItem): Boolean

    fun shouldAdd(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean
}
