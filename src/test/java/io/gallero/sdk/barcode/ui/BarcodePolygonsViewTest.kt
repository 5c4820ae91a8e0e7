package io.gallero.sdk.barcode.ui

import android.graphics.Point
import android.graphics.PointF
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodePolygonsViewTest {

    @Test
    fun labelsEachScannedBarcodeWithItsTypeAndText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = BarcodePolygonsView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(400, 300)) })
        shadowOf(Looper.getMainLooper()).idle()

        val quad = listOf(Point(100, 100), Point(300, 100), Point(300, 300), Point(100, 300))
        val item = BarcodeItem("4006381333931", BarcodeFormat.EAN_13, quad, quad.map { PointF(it.x / 640f, it.y / 480f) },
            rawBytes = ByteArray(13), upcEanExtension = "12", extractedDocument = null)
        view.frameHandler.handleFrame(FrameData(ByteArray(640 * 480 * 3 / 2), 640, 480, 0, null, null, 0, 0))
        view.barcodesResultHandler.handle(DetectionSuccess(BarcodeScannerResult(listOf(item), true)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(1, view.childCount)
        assertEquals("EAN 13\n4006381333931 12", (view.getChildAt(0) as TextView).text.toString())
    }
}
