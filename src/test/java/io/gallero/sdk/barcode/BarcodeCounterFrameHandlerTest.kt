package io.gallero.sdk.barcode

import camera.preview.DetectionResult
import camera.preview.FrameData
import camera.preview.ValueHolder
import license.LicenseFailure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeCounterFrameHandlerTest {

    @Test
    fun aSingleShotScansOneFrameAndReportsTheRefusedLicence() {
        val handler = BarcodeCounterFrameHandler(DefaultBarcodeScanner()).apply { isEnabled = false }
        val viewResults = mutableListOf<DetectionResult>()
        val results = mutableListOf<DetectionResult>()
        handler.setViewHandler { viewResults += it; false }
        handler.addResultHandler { results += it; false }
        val frame = FrameData(ByteArray(64 * 48 * 3 / 2), 64, 48, 0, null, null, 0, 0)

        handler.processFrame(frame)
        handler.performSingleShotScan()
        handler.processFrame(frame)
        handler.processFrame(frame)

        assertEquals(1, results.size)
        assertTrue((results.single() as ValueHolder).value is LicenseFailure)
        assertEquals(results, viewResults)
    }
}
