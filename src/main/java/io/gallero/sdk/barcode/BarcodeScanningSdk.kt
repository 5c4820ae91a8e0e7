package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import storage.BarcodeFileStorage

/**
 * SDK that provides barcode scanning functionality.
 *
 * Provides methods to create several objects that are required to access the relevant functionality.
 * Use only methods of this interface to create all required objects.
 */
interface BarcodeScanningSdk {

    /**
     * Creates the barcode scanner that can be used for scanning of Barcodes from the images.
     * @return the barcode scanner
     */
    fun createBarcodeScanner(): BarcodeScanner

    /**
     * Creates the parser that can parse Barcode Documents.
     * @return the parser
     */
    fun createBarcodeDocumentParser(): BarcodeDocumentParser


    /**
     * Creates the file storage that can be used to retrieve/save barcode documents and their images
     * from the device storage.
     * @return the file storage
     */
    fun createBarcodeFileStorage(): BarcodeFileStorage
}
