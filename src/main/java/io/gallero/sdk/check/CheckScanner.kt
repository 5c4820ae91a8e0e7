package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.sdk.check.entity.RootDocumentType

/**
 * Check scanning primary object.
 */
interface CheckScanner {

  fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>)

  fun setConfiguration(configuration: CheckScannerConfiguration)

  fun copyCurrentConfiguration(): CheckScannerConfiguration

  /**
   * Recognize one MICR line from a Bitmap image.
   */
  fun scanFromBitmap(image: Bitmap, orientation: Int): CheckScanningResult?

  /**
   * Recognize one MICR line from a JPEG data array image.
   */
  fun scanFromJpeg(image: ByteArray, orientation: Int): CheckScanningResult?

  /**
   * Recognize one MICR line from an image data array.
   * We expect an image in BGR format here.
   */
  fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckScanningResult?

  /**
   * Recognize one MICR line from an NV21 image data array.
   */
  fun scan(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int,
    returnImageOnSuccess: Boolean = false
  ): CheckScanningResult?

  /**
   * Recognize one MICR line from an NV21 image data array within a rectangular area.
   */
  fun scanInArea(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int,
    areaRect: Rect,
    returnImageOnSuccess: Boolean = false
  ): CheckScanningResult?
}
