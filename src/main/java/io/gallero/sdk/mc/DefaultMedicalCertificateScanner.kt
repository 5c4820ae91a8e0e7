/*
 * Adapts the MedicalCertificateScanner interface onto a single native scanner. The init block
 * resolves and, if needed, creates the OCR data folder, then hands its path to the native scanner.
 * Every scan method passes its arguments through unchanged and returns the native result. Because
 * the folder is resolved during construction, a storage problem surfaces when the object is
 * created, not at scan time.
 */
package io.gallero.sdk.mc

import blob.AssetRepository

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.mc.JniMedicalCertificateScanner
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.mc.MedicalCertificateBlobRuntimeException

import java.io.File
import java.io.IOException

internal class DefaultMedicalCertificateScanner(
    blobManager: AssetRepository
) : MedicalCertificateScanner {

  private val jniMcScanner: JniMedicalCertificateScanner

  init {
    // The OCR data lives in the "tessdata" folder below the blobs directory
    val path = try {
      val file = File(blobManager.storage.getBlobsDirectory(), "tessdata")
      // The directory is created on first use. A folder that already exists counts as success, so
      // later instances reuse the same data.
      if (!file.exists() && !file.mkdirs()) {
        throw BlobsDirectoryException("Can't get OCR blobs directory")
      }
      file.path
    } catch (e: IOException) {
      throw MedicalCertificateBlobRuntimeException("Medical Certificate scanner OCR blob is not available.")
    }
    // A single native instance is created per object, and all five scan methods share it.
    jniMcScanner = JniMedicalCertificateScanner(path)
  }

  /**
   * The input is a raw NV21 camera frame whose size is given by width and height.
   */
  override fun scan(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      parameters: MedicalCertificateScanningParameters
  ): MedicalCertificateScanningResult {
    return jniMcScanner.scan(nv21, width, height, orientation, parameters)
  }

  override fun scanInArea(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      parameters: MedicalCertificateScanningParameters,
      areaRect: Rect
  ): MedicalCertificateScanningResult {
    return jniMcScanner.scanInArea(nv21, width, height, orientation, parameters, areaRect)
  }

  override fun scanFromJpeg(
      image: ByteArray,
      orientation: Int,
      parameters: MedicalCertificateScanningParameters
  ): MedicalCertificateScanningResult {
    return jniMcScanner.scanFromJpeg(image, orientation, parameters)
  }

  override fun scanFromBitmap(
      image: Bitmap,
      orientation: Int,
      parameters: MedicalCertificateScanningParameters
  ): MedicalCertificateScanningResult {
    return jniMcScanner.scanFromBitmap(image, orientation, parameters)
  }

  override fun scanFromBgr(
      bgr: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      parameters: MedicalCertificateScanningParameters
  ): MedicalCertificateScanningResult {
    // The input is a raw BGR pixel buffer with an explicit width and height, forwarded unchanged
    // like the other formats.
    return jniMcScanner.scanFromBgr(bgr, width, height, orientation, parameters)
  }

}
