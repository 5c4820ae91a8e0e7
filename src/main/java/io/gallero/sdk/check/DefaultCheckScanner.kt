/*
 * Runs check scans through a native scanner and drops results whose check type is not among the
 * accepted standards. Every scan entry point hands its input to the native scanner and sends a
 * non-null result through filterResult. Changing the configuration replaces the native scanner, so
 * later scans use the new settings.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.check.JniCheckScanner
import io.gallero.sdk.check.entity.RootDocumentType

class DefaultCheckScanner : CheckScanner {
    private var jniCheckScanner: JniCheckScanner = JniCheckScanner(CheckScannerConfiguration.default())
    private var acceptedCheckStandards: ArrayList<RootDocumentType> = ArrayList()
    private var configuration = CheckScannerConfiguration.default()

    override fun copyCurrentConfiguration(): CheckScannerConfiguration = configuration.copy()

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean,
    ): CheckScanningResult? {
        return jniCheckScanner.scan(nv21, width, height, orientation)?.filterResult()
    }

    override fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult? {
        return jniCheckScanner.scanFromBgr(bgr, width, height, orientation)?.filterResult()
    }

    override fun scanFromBitmap(image: Bitmap, orientation: Int): CheckScanningResult? {
        return jniCheckScanner.scanFromBitmap(image, orientation)?.filterResult()
    }

    override fun scanFromJpeg(image: ByteArray, orientation: Int): CheckScanningResult? {
        return jniCheckScanner.scanFromJpeg(image, orientation)?.filterResult()
    }

    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect,
        returnImageOnSuccess: Boolean,
    ): CheckScanningResult? {
        return jniCheckScanner.scanInArea(
            nv21,
            width,
            height,
            orientation,
            areaRect
        )?.filterResult()
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>) {
        // The list is stored by reference, so later changes the caller makes to it change what
        // filterResult accepts.
        this.acceptedCheckStandards = acceptedCheckStandards
    }

    override fun setConfiguration(configuration: CheckScannerConfiguration) {
        this.configuration = configuration.copy()
        // The native scanner is rebuilt from the configuration argument, while a separate copy is
        // kept for copyCurrentConfiguration.
        jniCheckScanner = JniCheckScanner(configuration)
    }

    private fun CheckScanningResult.filterResult(): CheckScanningResult? {
        // An empty list accepts every result. Otherwise the result survives only if some
        // standard's type equals check?.type: with standards [A, B], a type B check is kept and a
        // type C check yields null.
        if (acceptedCheckStandards.isNotEmpty()) {
            val element = acceptedCheckStandards.firstOrNull {
                it.type == check?.type
            }
            if (element == null) {
                return null
            }
        }
        return this
    }
}
