/*
 * Sealed base for two-dimensional barcode format configurations. Its companion rebuilds the
 * matching subclass from a map by its "_type" string and offers a no-argument factory for each of
 * six subclasses.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable

/**
 * 2D barcode formats specific configurations.
 */
sealed class BarcodeFormatTwoDConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {

  /**
   * Narrows the return type so a clone of any 2D configuration stays typed as this base.
   */
  abstract override fun clone(): BarcodeFormatTwoDConfigurationBase

  companion object {
    @JvmStatic
    operator fun invoke(source: Map<String, Any>): BarcodeFormatTwoDConfigurationBase = when {
      source["_type"] == "BarcodeFormatAztecConfiguration" ->
        BarcodeFormatAztecConfiguration(source)
      source["_type"] == "BarcodeFormatQRCodeConfiguration" ->
        BarcodeFormatQrCodeConfiguration(source)
      source["_type"] == "BarcodeFormatPDF417Configuration" ->
        BarcodeFormatPdf417Configuration(source)
      source["_type"] == "BarcodeFormatMicroPDF417Configuration" ->
        BarcodeFormatMicroPdf417Configuration(source)
      source["_type"] == "BarcodeFormatDataMatrixConfiguration" ->
        BarcodeFormatDataMatrixConfiguration(source)
      source["_type"] == "BarcodeFormatMaxiCodeConfiguration" ->
        BarcodeFormatMaxiCodeConfiguration(source)
      else ->
        throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
    }

    /**
     * Each factory simply calls that class's no-argument constructor.
     */
    @JvmStatic
    fun barcodeFormatAztecConfiguration(): BarcodeFormatAztecConfiguration = BarcodeFormatAztecConfiguration()
    @JvmStatic
    fun barcodeFormatDataMatrixConfiguration(): BarcodeFormatDataMatrixConfiguration = BarcodeFormatDataMatrixConfiguration()
    @JvmStatic
    fun barcodeFormatMaxiCodeConfiguration(): BarcodeFormatMaxiCodeConfiguration = BarcodeFormatMaxiCodeConfiguration()
    @JvmStatic
    fun barcodeFormatMicroPdf417Configuration(): BarcodeFormatMicroPdf417Configuration = BarcodeFormatMicroPdf417Configuration()
    @JvmStatic
    fun barcodeFormatPdf417Configuration(): BarcodeFormatPdf417Configuration = BarcodeFormatPdf417Configuration()
    @JvmStatic
    fun barcodeFormatQrCodeConfiguration(): BarcodeFormatQrCodeConfiguration = BarcodeFormatQrCodeConfiguration()
  }
}
