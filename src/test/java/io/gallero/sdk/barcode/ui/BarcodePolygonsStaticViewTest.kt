package io.gallero.sdk.barcode.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.widget.FrameLayout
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodePolygonsStaticViewTest {

    private fun item(text: String, quad: List<Point>) = BarcodeItem(text, BarcodeFormat.QR_CODE, quad,
        quad.map { PointF(it.x / 400f, it.y / 300f) }, rawBytes = ByteArray(1), upcEanExtension = "", extractedDocument = null)

    @Test
    fun drawsAcceptedBarcodesInTheStrokeColourAndOthersInTheDeclinedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = BarcodePolygonsStaticView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(400, 300)) })
        shadowOf(Looper.getMainLooper()).idle()
        view.barcodeAcceptanceDelegate = object : BarcodePolygonsStaticView.BarcodeAcceptanceDelegate {
            override fun shouldAccept(barcodeItem: BarcodeItem) = barcodeItem.text == "accepted"
        }

        view.frameHandler.handleFrame(FrameData(ByteArray(400 * 300 * 3 / 2), 400, 300, 0, null, null, 0, 0))
        view.barcodesResultHandler.handle(DetectionSuccess(BarcodeScannerResult(listOf(
            item("accepted", listOf(Point(100, 60), Point(300, 60), Point(300, 240), Point(100, 240))),
            item("other", listOf(Point(10, 10), Point(50, 10), Point(50, 50), Point(10, 50)))), true)))
        shadowOf(Looper.getMainLooper()).idle()

        val canvas = shadowOf(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)).also { view.draw(it) })
        // Each polygon is filled, then stroked.
        assertEquals(4, canvas.pathPaintHistoryCount)
        assertEquals(RectF(100f, 60f, 300f, 240f), RectF().also { canvas.getDrawnPath(1).computeBounds(it, true) })
        assertEquals(Color.WHITE, canvas.getDrawnPathPaint(1).color)
        assertEquals(Color.BLACK, canvas.getDrawnPathPaint(3).color)
    }
}
