package io.gallero.demo.documentscanner.ui.screen.documentpreview

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import app.document.export.PageLoader
import app.document3.ScanningSessionBase
import app.events.EventChannel
import app.navigation.StaticRoute
import app.pages.ImageKind
import io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewViewModel.ViewAction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.RouteRecorder
import testing.SavedDocuments
import testing.idleUntil

/** The saved-document preview: its view model and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentPreviewTest {
    @get:Rule
    val compose = createComposeRule()

    private val saved = SavedDocuments()

    private val channel = EventChannel()

    private fun viewModel(documentId: String) = DocumentPreviewViewModel(
        SavedStateHandle(mapOf("documentIdArg" to documentId)),
        ScanningSessionBase(saved.documents, saved.pages, PageLoader(saved.documents, saved.pages, saved.pageImages, Dispatchers.IO), Dispatchers.IO),
        channel,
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

    @Test
    fun deletingRemovesTheDocumentAndItsPageFilesThenGoesBack() {
        val viewModel = viewModel(saved.save(2))
        idleUntil { viewModel.documents.value.size == 2 }
        val routes = RouteRecorder(channel)

        viewModel.onViewAction(ViewAction.ConfirmDeleteAction)

        assertEquals(listOf(StaticRoute.back), routes.await())
        assertEquals(emptyList<Any>(), runBlocking { saved.documents.searchDocumentsByName("Scan") })
        assertFalse(File(saved.pageImages.getPageUri("p1", ImageKind.DOCUMENT).path!!).exists())
    }

    @Test
    fun renamingShowsTheNewName() {
        val viewModel = viewModel(saved.save(1))
        val names = mutableListOf<String?>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.documentsSource.collect { names.add(it?.documentName) } }

        viewModel.onViewAction(ViewAction.RenameAction("Receipts"))

        idleUntil { names.lastOrNull() == "Receipts" }
        collecting.cancel()
        assertEquals("Receipts", names.last())
    }
}
