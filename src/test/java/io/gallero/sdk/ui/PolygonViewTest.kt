/*
 * Tests how PolygonView draws detections. polygonView puts a 200 x 100 view on screen, with red as
 * the normal stroke and green for OK. detect hands a DetectionSuccess frame to snapRunnable and
 * moves the main looper clock on. drawn draws the view into an offscreen canvas whose Robolectric
 * shadow reports the paths and their paints. The checks cover mapping relative points to view
 * pixels, the stroke colour per status, no outline for an empty polygon, and the auto-snap
 * progress animated frame by frame with the Choreographer paused.
 */
package io.gallero.sdk.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.widget.FrameLayout
import camera.preview.DetectionSuccess
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PolygonViewTest {
    /**
     * Relative corners; in the 200 x 100 view they come to x 20 and 180, y 20 and 80.
     */
    private val polygon = listOf(PointF(0.1f, 0.2f), PointF(0.9f, 0.2f), PointF(0.9f, 0.8f), PointF(0.1f, 0.8f))

    /** A 200 x 100 PolygonView on screen, stroke red for a poor detection and green for OK. */
    private fun polygonView(): PolygonView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PolygonView(activity).apply {
            setStrokeColor(Color.RED)
            setStrokeColorOK(Color.GREEN)
        }
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(200, 100)) })
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun detect(view: PolygonView, status: DocumentDetectionStatus, points: List<PointF>) {
        view.snapRunnable.handle(DetectionSuccess(DocumentScannerFrameHandler.DetectedFrame(status, points, 0, 640, 480)))
        // Two seconds of looper time let the work posted for the detection run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun drawn(view: PolygonView): Canvas = Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)).also { view.draw(it) }

    @Test
    fun detectedPolygonIsDrawnOverTheViewInTheOkColour() {
        val view = polygonView()
        detect(view, DocumentDetectionStatus.OK, polygon)

        val canvas = shadowOf(drawn(view))
        val bounds = RectF().also { canvas.getDrawnPath(0).computeBounds(it, true) }
        // 0.1 * 200 = 20, 0.2 * 100 = 20, 0.9 * 200 = 180, 0.8 * 100 = 80.
        assertEquals(RectF(20f, 20f, 180f, 80f), bounds)
        assertEquals(Color.GREEN, canvas.getDrawnPathPaint(0).color)
    }

    @Test
    fun poorDetectionUsesTheNormalStrokeAndAnEmptyPolygonHidesTheOutline() {
        val view = polygonView()
        detect(view, DocumentDetectionStatus.OK_BUT_TOO_SMALL, polygon)
        assertEquals(Color.RED, shadowOf(drawn(view)).getDrawnPathPaint(0).color)

        detect(view, DocumentDetectionStatus.ERROR_NOTHING_DETECTED, emptyList())
        assertFalse(shadowOf(drawn(view)).hasDrawnPath())
    }

    @Test
    fun autoSnapProgressRunsOnlyWhileASnapIsDueAndRedrawsTheView() {
        // One frame each time the clock passes the next vsync, so the animators run frame by frame.
        ShadowChoreographer.setPaused(true)
        // Each step moves the clock 16 ms, so 500 ms is 31 steps, or 496 ms.
        val frames = { millis: Int -> repeat(millis / 16) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } }
        try {
            val view = polygonView()
            detect(view, DocumentDetectionStatus.OK, polygon)
            frames(500)
            // The endless pulse runs meanwhile; without a snap due there is no progress.
            assertEquals(0, view.autoSnapProgress)

            view.onAutoSnappingIn(1000)
            shadowOf(Looper.getMainLooper()).idle()
            // Cleared so the check below sees only invalidations from the countdown frames.
            shadowOf(view).clearWasInvalidated()
            frames(500)
            // Half way through the countdown the accelerate-decelerate outline is at half of 900.
            assertEquals(450f, view.autoSnapProgress.toFloat(), 30f)
            assertTrue(shadowOf(view).wasInvalidated())
        } finally {
            // Unpauses the Choreographer for other tests, even when an assertion fails.
            ShadowChoreographer.reset()
        }
    }
}
