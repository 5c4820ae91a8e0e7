/*
 * Implements CheckScanner without scanning, for builds where check scanning is not present. Every
 * scan method only runs the license check for the check feature and returns null, so callers
 * always see "nothing found".
 */
package io.gallero.sdk.check

import license.Feature
import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sdk.check.entity.RootDocumentType

class StubCheckScanner(private var sapManager: SapManager) : CheckScanner {
    override fun copyCurrentConfiguration(): CheckScannerConfiguration {
        // A fresh default is returned on each call, since no configuration is stored.
        return CheckScannerConfiguration.default()
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean,
    ): CheckScanningResult? {
        // The result of validateFeature is ignored, so null is returned whether or not the check
        // passes.
        sapManager.validateFeature(Feature.Check)
        return null
    }

    override fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult? {
        sapManager.validateFeature(Feature.Check)
        return null
    }

    override fun scanFromBitmap(image: Bitmap, orientation: Int): CheckScanningResult? {
        sapManager.validateFeature(Feature.Check)
        return null
    }

    override fun scanFromJpeg(image: ByteArray, orientation: Int): CheckScanningResult? {
        sapManager.validateFeature(Feature.Check)
        return null
    }

    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect,
        returnImageOnSuccess: Boolean,
    ): CheckScanningResult? {
        sapManager.validateFeature(Feature.Check)
        return null
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>) {
        sapManager.validateFeature(Feature.Check)
    }

    /**
     * Configuration is discarded; it has no effect here.
     */
    override fun setConfiguration(configuration: CheckScannerConfiguration) {

    }
}
