/*
 * Keeps EAN-13, EAN-8, UPC-A and UPC-E results only when upcEanExtension is non-empty, so those
 * without it are dropped. Every other format always passes.
 */
package io.gallero.sdk.barcode

class BarcodeExtensionsFilter() : BarcodeFilter() {
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean {
        if (
            barcode.format == (BarcodeFormat.EAN_13)
            || barcode.format == (BarcodeFormat.EAN_8)
            || barcode.format == (BarcodeFormat.UPC_A)
            || barcode.format == (BarcodeFormat.UPC_E)
        ) {
            return barcode.upcEanExtension.length > 0
        } else {
            return true
        }
    }
}
