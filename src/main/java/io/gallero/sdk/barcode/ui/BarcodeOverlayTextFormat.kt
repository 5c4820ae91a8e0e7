package io.gallero.sdk.barcode.ui

/**
 * Selects which text, if any, is drawn over each detected barcode.
 */
enum class BarcodeOverlayTextFormat {
    /**
     * Text over barcode will not be displayed
     */
    NONE,

    /**
     * Displays the value of barcode.
     */
    CODE,

    /**
     * Combination of [BarcodeOverlayTextFormat.CODE] and type of the barcode is displayed over the barcode.
     */
    CODE_AND_TYPE,
}
