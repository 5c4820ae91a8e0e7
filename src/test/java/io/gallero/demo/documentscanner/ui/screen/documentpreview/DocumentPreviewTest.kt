package io.gallero.demo.documentscanner.ui.screen.documentpreview

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import app.document.export.PageLoader
import app.document3.ScanningSessionBase
import app.events.EventChannel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SavedDocuments
import testing.idleUntil

/** The saved-document preview: its view model and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentPreviewTest {
    @get:Rule
    val compose = createComposeRule()

    private val saved = SavedDocuments()

    @After
    fun close() = saved.close()

    private fun viewModel(documentId: String) = DocumentPreviewViewModel(
        SavedStateHandle(mapOf("documentIdArg" to documentId)),
        ScanningSessionBase(saved.documents, saved.pages, PageLoader(saved.documents, saved.pages, saved.pageImages, Dispatchers.IO), Dispatchers.IO),
        EventChannel(),
        saved.pageImages
    )

    @Test
    fun loadsTheSavedDocumentsPages() {
        val viewModel = viewModel(saved.save(2))

        idleUntil { viewModel.documents.value.size == 2 }

        assertEquals(
            listOf(PageItem("p1", saved.pageImages.getDocumentPreviewUri("p1").toString()), PageItem("p2", saved.pageImages.getDocumentPreviewUri("p2").toString())),
            viewModel.documents.value
        )
    }

    @Test
    fun screenShowsTheNameAndThePages() {
        val viewModel = viewModel(saved.save(2))
        compose.setContent { DocumentPreviewScreen(viewModel) }

        compose.waitUntil(5_000) { compose.onAllNodesWithText("1 / 2").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Scan").assertExists()
        compose.onNodeWithContentDescription("Page 1").assertExists()
    }
}
