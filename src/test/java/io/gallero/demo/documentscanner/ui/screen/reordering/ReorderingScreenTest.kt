package io.gallero.demo.documentscanner.ui.screen.reordering

import android.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.StaticRoute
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
class ReorderingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val draft = DraftFixture()
    private val recorder = RouteRecorder(draft.channel)

    @After
    fun close() {
        recorder.close()
        draft.close()
    }

    @Test
    fun savedOrderIsStored() {
        val first = draft.addPage(picture(400, 300, Color.RED))
        val second = draft.addPage(picture(300, 200, Color.BLUE))
        compose.setContent { ReorderingScreen(ReorderingViewModel(draft.channel, draft.images, draft.session)) }

        compose.onAllNodesWithContentDescription("Move later")[0].performClick()
        compose.onNodeWithText("Save").performClick()

        assertEquals(listOf<Any?>(StaticRoute.back), recorder.await())
        assertEquals(listOf(second, first), draft.session.pages.value.map { it.pageId })
        draft.eventually { draft.draftRows().map { it.pageId } == listOf(second, first) }
    }
}
