package io.gallero.sdk.mc

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Medical certificate scanning primary object: finds a certificate and reads its patient info,
 * check boxes and dates from NV21 frames, JPEG, Bitmap or BGR images.
 */
interface MedicalCertificateScanner {

    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult?

    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters,
        areaRect: Rect
    ): MedicalCertificateScanningResult?

    fun scanFromJpeg(
        image: ByteArray,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult?

    fun scanFromBitmap(
        image: Bitmap,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult?

    fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult?
}
