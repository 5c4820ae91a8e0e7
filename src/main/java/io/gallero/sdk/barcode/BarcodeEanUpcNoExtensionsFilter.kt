/*
 * Keeps EAN-13, EAN-8, UPC-A and UPC-E results only when text equals textWithExtension. Every
 * other format always passes, and duplicate checks stay in the inherited shouldAdd.
 */
package io.gallero.sdk.barcode

class BarcodeEanUpcNoExtensionsFilter() : BarcodeFilter() {
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean {
        if (
            barcode.format == (BarcodeFormat.EAN_13)
            || barcode.format == (BarcodeFormat.EAN_8)
            || barcode.format == (BarcodeFormat.UPC_A)
            || barcode.format == (BarcodeFormat.UPC_E)
        ) {
            return barcode.text == barcode.textWithExtension
        } else {
            return true
        }
    }
}
