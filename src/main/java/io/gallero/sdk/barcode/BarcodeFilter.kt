/*
 * Accepts every barcode by default; subclasses override acceptsBarcode, which shouldAdd checks
 * first before rejecting duplicates.
 */
package io.gallero.sdk.barcode

open class BarcodeFilter() : IBarcodeFilter {
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean = true;

    override fun shouldAdd(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean {
        if (!acceptsBarcode(barcode)) {
            return false
        }
        // A duplicate matches on format, raw bytes compared by content, and extension; an empty
        // addedBarcodes accepts the barcode.
        return addedBarcodes.all { b ->
            b.format != barcode.format
                    || !b.rawBytes.contentEquals(barcode.rawBytes)
                    || b.upcEanExtension != barcode.upcEanExtension
        }
    }
}
