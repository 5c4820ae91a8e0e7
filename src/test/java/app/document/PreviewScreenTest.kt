package app.document

import android.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.StaticRoute
import app.ocr3.PageProcessingOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PreviewScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val draft = DraftFixture()
    private val recorder = RouteRecorder(draft.channel)

    @After
    fun close() {
        recorder.close()
        draft.close()
    }

    private fun showPreview() {
        val viewModel = DocumentViewModel(draft.session, draft.channel, draft.images, draft.settings)
        compose.setContent { PreviewScreen(viewModel) }
    }

    @Test
    fun rotateTurnsThePageImage() {
        val id = draft.addPage(picture(400, 300, Color.RED))
        showPreview()

        compose.onNodeWithText("Rotate").performClick()

        // The job goes on to turn the original after the page image: the test ends when it is done.
        draft.eventually { draft.image(id)?.let { it.width to it.height } == 300 to 400 && !draft.session.isLoading.value }
    }

    @Test
    fun chosenFilterIsAppliedToThePage() {
        val id = draft.addPage(picture(400, 300, Color.rgb(200, 40, 40)))
        showPreview()

        compose.onNodeWithText("Filter").performClick()
        compose.onNodeWithText("Grayscale").performClick()

        draft.eventually { draft.page(id)?.filter == PageProcessingOptions.GRAYSCALE && !draft.session.isLoading.value }
        val pixel = draft.image(id)!!.getPixel(200, 150)
        assertEquals(Color.red(pixel).toFloat(), Color.blue(pixel).toFloat(), 8f)
    }

    @Test
    fun deleteRemovesTheShownPage() {
        val first = draft.addPage(picture(400, 300, Color.RED))
        val second = draft.addPage(picture(300, 200, Color.BLUE))
        showPreview()
        compose.waitForIdle()

        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Delete page").performClick()

        draft.eventually { draft.session.pages.value.size == 1 }
        assertEquals(listOf(first), draft.session.pages.value.map { it.pageId })
        assertFalse(draft.hasFiles(second))
    }

    @Test
    fun doneSavesTheDocumentAndGoesBack() {
        val id = draft.addPage(picture(400, 300, Color.RED))
        showPreview()

        compose.onNodeWithText("Done").performClick()

        assertEquals(listOf<Any?>(StaticRoute.back), recorder.await())
        val saved = runBlocking(Dispatchers.IO) { draft.database.documentDao().getDocumentsWithPages().first() }
        assertEquals(listOf(id), saved.values.single().map { it.pageId })
    }
}
