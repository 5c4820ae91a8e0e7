package io.gallero.sdk.mc

import android.graphics.Bitmap
import android.graphics.Rect
import license.Feature
import io.gallero.sap.SapManager

/** Stub implementation of the Medical Certificate Scanner. */
internal class StubMedicalCertificateScanner(private var sapManager: SapManager?) : MedicalCertificateScanner  {

    /**
     * Scans for a Medical Certificate on the given NV21 image data and returns an instance of [MedicalCertificateScanningResult].
     *
     * @param nv21 the raw pixel data encoded in the NV21 (YUV420 variation) format
     * @param width the width of the image in pixels
     * @param height the height of the image in pixels
     * @param orientation the rotation the image was taken in in regards to the device
     * @param parameters the scanning parameters containing the configuration for the scan
     * @return the scanning results or `null`, if no medical certificate could be found
     */
    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult? {
        // Every scan method follows this pattern. It runs the feature check for
        // MedicalCertRecognition, then returns null, which reads the same as "no certificate
        // found". If sapManager is null, no check runs and only null comes back.
        sapManager?.validateFeature(Feature.MedicalCertRecognition)
        return null
    }

    /**
     * Scans for a Medical Certificate on the given BGR image data and returns an instance of [MedicalCertificateScanningResult].
     *
     * The BGR pixel format starts from Byte 1. The Byte 0 should be skipped.
     *
     * @param bgr the raw pixel data in BGR format
     * @param width the width of the image in pixels
     * @param height the height of the image in pixels
     * @param orientation the rotation the image was taken in in regards to the device
     * @param parameters the scanning parameters containing the configuration for the scan
     * @return the scanning results or `null`, if no medical certificate could be found
     */
    override fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult? {
        // Same pattern as scan: the feature check runs, and bgr, width, height and parameters are
        // never read.
        sapManager?.validateFeature(Feature.MedicalCertRecognition)
        return null
    }

    /**
     * Scans for a Medical Certificate on the given image JPEG data byte array and returns an instance
     * of [MedicalCertificateScanningResult].
     *
     * @param image the bytes of the image to scan in JPEG format
     * @param orientation the rotation the image was taken in in regards to the device
     * @param parameters the scanning parameters containing the configuration for the scan
     * @return the scanning results or `null`, if no medical certificate could be found
     */
    override fun scanFromJpeg(
        image: ByteArray,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult? {
        // The JPEG bytes are never decoded, so a malformed image produces the same null as a valid
        // one.
        sapManager?.validateFeature(Feature.MedicalCertRecognition)
        return null
    }

    /**
     * Scans for a Medical Certificate on the given image and returns an instance of [MedicalCertificateScanningResult].
     *
     * @param image the bytes of the image to scan in ARGB_8888
     * @param orientation the rotation the image was taken in in regards to the device
     * @param parameters the scanning parameters containing the configuration for the scan
     * @return the scanning results or `null`, if no medical certificate could be found
     */
    override fun scanFromBitmap(
        image: Bitmap,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult? {
        // The bitmap is only held for the call and is not recycled here, so the caller still owns
        // it.
        sapManager?.validateFeature(Feature.MedicalCertRecognition)
        return null
    }

    /**
     * Scans for a Medical Certificate on the given NV21 image data and returns an instance of [MedicalCertificateScanningResult].
     *
     * @param nv21 the raw pixel data encoded in the NV21 (YUV420 variation) format
     * @param width the width of the image in pixels
     * @param height the height of the image in pixels
     * @param orientation the rotation the image was taken in in regards to the device
     * @param parameters the scanning parameters containing the configuration for the scan
     * @param areaRect the area inside the image to search for a medical certificate on
     * @return the scanning results or `null`, if no medical certificate could be found
     */
    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        parameters: MedicalCertificateScanningParameters,
        areaRect: Rect
    ): MedicalCertificateScanningResult? {
        // areaRect is ignored. An empty or out-of-bounds rectangle gives the same null as any
        // other.
        sapManager?.validateFeature(Feature.MedicalCertRecognition)
        return null
    }
}
