/*
 * Drives EditPolygonImageView inside a Robolectric activity. The view throws IllegalStateException
 * when built before GalleroSDKInitializer.initialized is set, so the tests set the flag and
 * resetSdk clears it after each one. The drag test lays out a 400 x 300 view showing an image of
 * that size and sets a polygon in relative coordinates. It idles the main looper after each step
 * so pending UI work runs before the touch events arrive.
 */
package io.gallero.sdk.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import io.gallero.sdk.GalleroSDKInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.picture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditPolygonImageViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun resetSdk() {
        // The flag outlives the test, so it is cleared for the next one.
        GalleroSDKInitializer.initialized = false
    }

    private fun touch(view: EditPolygonImageView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun draggingACornerMovesThatPolygonPoint() {
        GalleroSDKInitializer.initialized = true
        val view = EditPolygonImageView(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(400, 300)) })
        view.setImageBitmap(picture(400, 300, Color.WHITE))
        shadowOf(Looper.getMainLooper()).idle()
        view.setPolygon(listOf(PointF(0.1f, 0.2f), PointF(0.9f, 0.2f), PointF(0.9f, 0.8f), PointF(0.1f, 0.8f)))
        shadowOf(Looper.getMainLooper()).idle()
        val dragStates = mutableListOf<Boolean>()
        view.setEditPolygonDragStateListener { dragStates += it }

        // The top left corner sits at 40,60 of the 400 x 300 image; it is dragged to 100,90.
        touch(view, MotionEvent.ACTION_DOWN, 45f, 62f)
        // 100 / 400 = 0.25 and 90 / 300 = 0.3, the moved corner's relative position.
        touch(view, MotionEvent.ACTION_MOVE, 100f, 90f)
        touch(view, MotionEvent.ACTION_UP, 100f, 90f)

        // A set ignores the order in which getPolygon returns the corners.
        val corners = view.getPolygon().map { Pair(it.x, it.y) }.toSet()
        assertEquals(setOf(Pair(0.25f, 0.3f), Pair(0.9f, 0.2f), Pair(0.9f, 0.8f), Pair(0.1f, 0.8f)), corners)
        // The listener gets true when the corner is grabbed and false when it is let go.
        assertEquals(listOf(true, false), dragStates)
    }

    @Test
    fun aMagnifierSetUpBeforeAnImageIsShownWaitsForOne() {
        GalleroSDKInitializer.initialized = true
        val view = EditPolygonImageView(activity, null)
        MagnifierView(activity, Robolectric.buildAttributeSet().build()).setupMagnifier(view)
        // Setting up the magnifier does not give the view an image.
        assertNull(view.getDrawable())
    }

    @Test
    fun refusesToWorkBeforeTheSdkIsInitialized() {
        GalleroSDKInitializer.initialized = false // an app started by another test sets it
        assertThrows(IllegalStateException::class.java) { EditPolygonImageView(activity, null) }
    }
}
