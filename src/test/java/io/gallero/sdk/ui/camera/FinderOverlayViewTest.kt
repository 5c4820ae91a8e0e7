/*
 * Checks where FinderOverlayView puts its finder. With 16 px minimum padding in a 1000 x 1200 view
 * and a 1:1 aspect ratio, the finder is the widest square that fits inside the padding, centred.
 * The overlay paddings give the space around it.
 */
package io.gallero.sdk.ui.camera

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import io.gallero.sdk.common.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FinderOverlayViewTest {

    @Test
    fun finderTakesTheRequiredAspectRatioCentredInsideTheMinimumPadding() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FinderOverlayView(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(1000, 1200)) })
        view.setFinderMinPadding(16)
        view.setRequiredAspectRatios(listOf(AspectRatio(1.0, 1.0)))
        // Idling the main looper lets layout run before the paddings are read.
        shadowOf(Looper.getMainLooper()).idle()

        // 968 x 1168 is left inside the padding; the square finder is 968 wide, 100 px above and below.
        assertEquals(listOf(16, 116, 16, 116),
            listOf(view.getOverlayLeftPadding(), view.getOverlayTopPadding(), view.getOverlayRightPadding(), view.getOverlayBottomPadding()))
    }
}
