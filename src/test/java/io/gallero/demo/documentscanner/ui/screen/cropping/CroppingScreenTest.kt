/*
 * Crops a draft page through CroppingViewModel and CroppingScreen. A DraftFixture supplies the
 * page and session, and a RouteRecorder catches the navigation. The test marks the SDK as set up,
 * waits for the page to load, sets a polygon as the editor would, and clicks Apply. It then checks
 * the back route, the size of the cropped image and the stored polygon.
 */
package io.gallero.demo.documentscanner.ui.screen.cropping

import android.graphics.Color
import android.graphics.PointF
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.navigation.StaticRoute
import io.gallero.sdk.GalleroSDKInitializer
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.DraftFixture
import testing.RouteRecorder
import testing.picture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CroppingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The draft supplies the channel, scanner, images and session that the view model is built
     * from.
     */
    private val draft = DraftFixture()
    private val recorder = RouteRecorder(draft.channel)

    @After
    fun close() {
        recorder.close()
        draft.close()
        // The flag is process-wide, so it is reset here to keep it from leaking into later tests.
        GalleroSDKInitializer.initialized = false
    }

    @Test
    fun appliedPolygonGivesThePageImageItsSize() {
        GalleroSDKInitializer.initialized = true
        val id = draft.addPage(picture(400, 300, Color.RED))
        val viewModel = CroppingViewModel(
            draft.channel, draft.scanner, draft.images, draft.session, Dispatchers.IO, SavedStateHandle(mapOf("pageId" to id))
        )
        compose.setContent { CroppingScreen(viewModel) }
        // Apply is only clicked once the page bitmap is loaded and loading has ended.
        draft.eventually { viewModel.pageBitmap.value != null && !viewModel.isLoading.value }
        // Corners at a quarter and three quarters of each side, which keeps half the width and
        // half the height.
        val polygon = listOf(PointF(0.25f, 0.25f), PointF(0.75f, 0.25f), PointF(0.75f, 0.75f), PointF(0.25f, 0.75f))

        // As the editor reports a moved polygon when the user lets go of it.
        viewModel.overlay.setPolygon(polygon, CroppingOverlayState.Mode.FREE_FORM)
        compose.onNodeWithText("Apply").performClick()

        assertEquals(listOf<Any?>(StaticRoute.back), recorder.await())
        // Half of 400 by 300 gives an image of 200 by 150.
        assertEquals(200 to 150, draft.image(id)!!.let { it.width to it.height })
        // The page keeps the polygon exactly as it was applied.
        assertEquals(polygon, draft.page(id)!!.polygon)
    }
}
