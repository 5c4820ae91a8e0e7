/*
 * Renders a saved document from the view model's flows: the document for its name, the page list
 * for the pager, and the loading, selection and dialog flags. The pager reports its current page
 * to the view model through selectedIndex, and a tap on a page sends SelectPageAction; when the
 * view model then exposes a selectedPage, it is shown full screen. Rename and delete run through
 * view-model dialog flags and actions. Sharing is a local flag that opens SharingDialog for the
 * document's id.
 */
package io.gallero.demo.documentscanner.ui.screen.documentpreview

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import io.gallero.demo.documentscanner.ui.component.sharing.SharingDialog
import io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewViewModel.ViewAction
import kotlin.math.absoluteValue

/**
 * The saved-document preview (route `documentNoEditPreview/{documentIdArg}`): the document's name,
 * its pages in a pager, sharing, renaming, deleting and back.
 */
@Composable
fun DocumentPreviewScreen(viewModel: DocumentPreviewViewModel = hiltViewModel()) {
    // Starts from null, so the title is empty until the document arrives.
    val document by viewModel.documentsSource.collectAsState(null)
    val pages by viewModel.documents.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val selectedPage by viewModel.selectedPage.collectAsState()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()
    val showRenameDialog by viewModel.showRenameDialog.collectAsState()
    // A local flag rather than view-model state; SharingDialog's onDismiss clears it.
    var sharing by remember { mutableStateOf(false) }
    val name = document?.documentName.orEmpty()
    // The page count is a lambda, so the pager follows the page list as it grows or shrinks
    // without being recreated.
    val pagerState = rememberPagerState { pages.size }

    // The view model reads the page to open from selectedIndex, so it follows the pager.
    LaunchedEffect(pagerState.currentPage) { viewModel.selectedIndex.value = pagerState.currentPage }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        TopAppBar(
            title = { Text(name, maxLines = 1) },
            navigationIcon = {
                IconButton(onClick = { viewModel.onViewAction(ViewAction.NavigateBackAction) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            },
            actions = {
                IconButton(onClick = { sharing = true }) {
                    Icon(Icons.Filled.Share, stringResource(R.string.preview_share))
                }
                DocumentMenu(viewModel)
            }
        )
        // The progress bar is shown above the pager while loading, without blocking it.
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        // Scaling is done in graphicsLayer, which reads the pager offset while drawing, so a swipe
        // animates the scale without recomposing the page.
        HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth()) { index ->
            PageImage(
                pages[index], index,
                Modifier.fillMaxSize().padding(16.dp)
                    .graphicsLayer {
                        // Pages beside the current one shrink towards 85 % of their size.
                        val offset = (pagerState.currentPage - index + pagerState.currentPageOffsetFraction).absoluteValue
                        // Example: at rest on page 2, page 3 has offset 1 and scale 0.85, and page
                        // 2 has offset 0 and scale 1. Halfway through a swipe the offset is 0.5
                        // and the scale 0.925. Offsets past 1 are clamped, so farther pages stay
                        // at 0.85.
                        val scale = lerp(0.85f, 1f, 1f - offset.coerceIn(0f, 1f))
                        scaleX = scale
                        scaleY = scale
                    }
                    .clickable { viewModel.onViewAction(ViewAction.SelectPageAction) }
            )
        }
        // The counter is hidden for an empty document; it shows the current page counted from 1,
        // for example 1 of 3 on the first page.
        if (pages.isNotEmpty()) {
            Text(
                stringResource(R.string.preview_page_counter, pagerState.currentPage + 1, pages.size),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }

    // The full-screen dialog appears only while the view model exposes a selected page; its close
    // button and dismissing both send ClearSelectionAction.
    selectedPage?.let { page ->
        Dialog(
            onDismissRequest = { viewModel.onViewAction(ViewAction.ClearSelectionAction) },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // usePlatformDefaultWidth set to false lets this black box fill the whole screen
            // rather than a dialog-sized window.
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                // indexOf matches by data-class equality on id and source, giving the page number
                // used in the image description.
                PageImage(page, pages.indexOf(page), Modifier.fillMaxSize())
                IconButton(
                    onClick = { viewModel.onViewAction(ViewAction.ClearSelectionAction) },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(Icons.Filled.Close, stringResource(R.string.preview_close), tint = Color.White)
                }
            }
        }
    }
    // Dismissing sends CloseDialogAction, but the cancel button sends CancelAction; confirming
    // sends ConfirmDeleteAction.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onViewAction(ViewAction.CloseDialogAction) },
            title = { Text(stringResource(R.string.preview_delete_title)) },
            text = { Text(stringResource(R.string.preview_delete_message)) },
            confirmButton = {
                TextButton(onClick = { viewModel.onViewAction(ViewAction.ConfirmDeleteAction) }) {
                    Text(stringResource(R.string.preview_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onViewAction(ViewAction.CancelAction) }) {
                    Text(stringResource(R.string.preview_cancel))
                }
            }
        )
    }
    // The rename dialog starts from the name shown in the title.
    if (showRenameDialog) RenameDialog(name, viewModel)
    // The dialog gets the view model's documentId and the shown name; closing it only clears the
    // local flag.
    if (sharing) SharingDialog(viewModel.documentId, name, onDismiss = { sharing = false })
}

/** The overflow menu of the top bar: rename and delete. */
@Composable
private fun DocumentMenu(viewModel: DocumentPreviewViewModel) {
    // Local menu state; each item closes the menu before sending its action.
    var open by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { open = true }) {
            Icon(Icons.Filled.MoreVert, stringResource(R.string.preview_more_options))
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            DropdownMenuItem(onClick = { open = false; viewModel.onViewAction(ViewAction.ShowRenameDialogAction) }) {
                Text(stringResource(R.string.preview_rename))
            }
            DropdownMenuItem(onClick = { open = false; viewModel.onViewAction(ViewAction.ShowDeleteDialogAction) }) {
                Text(stringResource(R.string.preview_delete))
            }
        }
    }
}

/** Asks for the document's new name. */
@Composable
private fun RenameDialog(name: String, viewModel: DocumentPreviewViewModel) {
    // remember keeps the typed text across recompositions. Since the dialog leaves the composition
    // when hidden, each opening starts again from the current name.
    var text by remember { mutableStateOf(name) }
    // The typed text is sent as it is in RenameAction; no check is made here on empty or unchanged
    // text.
    AlertDialog(
        onDismissRequest = { viewModel.onViewAction(ViewAction.CloseDialogAction) },
        title = { Text(stringResource(R.string.preview_rename_title)) },
        text = { TextField(text, { text = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { viewModel.onViewAction(ViewAction.RenameAction(text)) }) {
                Text(stringResource(R.string.preview_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.onViewAction(ViewAction.CancelAction) }) {
                Text(stringResource(R.string.preview_cancel))
            }
        }
    )
}

/** A page's document preview image, read from the page storage; nothing while it cannot be read. */
@Composable
private fun PageImage(page: PageItem, index: Int, modifier: Modifier) {
    // Decoding runs synchronously during composition and is redone only when the source changes.
    // The source is parsed as a URI and its path decoded as a file, so a failed decode leaves
    // image null.
    val image = remember(page.source) { BitmapFactory.decodeFile(Uri.parse(page.source).path)?.asImageBitmap() }
    Box(modifier, contentAlignment = Alignment.Center) {
        // With no image the box stays empty, keeping the page's place in the pager.
        if (image != null) {
            // The description numbers pages from 1.
            Image(image, stringResource(R.string.preview_page, index + 1), Modifier.fillMaxSize())
        }
    }
}
