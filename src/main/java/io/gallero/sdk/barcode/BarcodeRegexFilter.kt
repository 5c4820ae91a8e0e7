/*
 * Accepts a barcode when the regex matches anywhere in textWithExtension.
 */
package io.gallero.sdk.barcode

internal class BarcodeRegexFilter(regex: String) : BarcodeFilter() {
    private val regex = regex.toRegex()

    override fun acceptsBarcode(barcode: BarcodeItem): Boolean =
        regex.find(barcode.textWithExtension) != null
}
