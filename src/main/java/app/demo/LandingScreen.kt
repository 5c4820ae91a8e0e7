/*
 * Draws the landing screen from DocumentsViewModel's state flows and turns every click into a
 * DocumentAction passed to onAction. The screen holds no data of its own beyond each row's menu
 * flag and the rename field. loadState decides the mode: a SelectionState swaps the top bar for
 * the selection bar, shows checkboxes and hides each row's menu. dialogState picks which dialog,
 * if any, is shown.
 */
package app.demo

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.entries.HeaderEntry
import app.entries.ItemEntry
import app.entries.ListEntry
import io.gallero.demo.documentscanner.R
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The landing screen (route `landing`): the saved documents newest first under month headers, or
 * the empty state; scan and import; a document opens on tap, and a long tap starts the selection
 * (share, select all, delete). Each document's menu renames, copies or deletes it. Every job goes
 * through [DocumentsViewModel.onAction].
 */
@Composable
fun LandingScreen(viewModel: DocumentsViewModel = hiltViewModel()) {
    // The cast is unchecked: a list of another element type fails only when an entry is used.
    @Suppress("UNCHECKED_CAST")
    val entries = viewModel.documents.collectAsState().value as List<ListEntry>
    val selected by viewModel.selectedDocumentIds.collectAsState()
    val scanState by viewModel.loadState.collectAsState()
    // The id whose row gets the same tint as a selected one.
    val highlighted by viewModel.dialogDocumentId.collectAsState()
    val dialog by viewModel.dialogState.collectAsState()
    val onAction: (DocumentAction) -> Unit = viewModel::onAction
    // Selection mode exists only while loadState holds a SelectionState; nothing on this screen
    // sets it.
    val selectionMode = scanState is SelectionState

    // Back closes a dialog or leaves the selection first.
    BackHandler(enabled = selectionMode || dialog != DialogNone.INSTANCE) { onAction(SimpleAction.dismiss) }

    Scaffold(
        topBar = {
            if (selectionMode) {
                // The title shows how many ids are selected, taken from the size of the selected
                // set.
                TopAppBar(
                    title = { Text(stringResource(R.string.landing_selected_count, selected.size)) },
                    navigationIcon = {
                        IconButton(onClick = { onAction(SimpleAction.showPicker) }) {
                            // This button, described as leaving the selection, sends
                            // SimpleAction.showPicker.
                            Icon(Icons.Filled.Close, stringResource(R.string.landing_exit_selection))
                        }
                    },
                    actions = {
                        IconButton(onClick = { onAction(SimpleAction.retry) }) {
                            // The select-all button sends SimpleAction.retry.
                            Icon(Icons.Filled.CheckCircle, stringResource(R.string.landing_select_all))
                        }
                        IconButton(onClick = { onAction(UiEvent.Open) }) {
                            // The share button sends UiEvent.Open.
                            Icon(Icons.Filled.Share, stringResource(R.string.landing_share))
                        }
                        IconButton(onClick = { onAction(UiEvent.Delete) }) {
                            // The delete button sends UiEvent.Delete.
                            Icon(Icons.Filled.Delete, stringResource(R.string.landing_delete))
                        }
                    },
                )
            } else {
                TopAppBar(
                    title = { Text(stringResource(R.string.landing_title)) },
                    actions = {
                        IconButton(onClick = { onAction(UiEvent.Refresh) }) {
                            // The about button, shown only outside selection, sends
                            // UiEvent.Refresh.
                            Icon(Icons.Filled.Info, stringResource(R.string.landing_about_us))
                        }
                    },
                )
            }
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Both buttons take weight 1f, so they split the bar's width evenly. The import
                // button sends UiEvent.Print.
                OutlinedButton(onClick = { onAction(UiEvent.Print) }, Modifier.weight(1f)) {
                    Text(stringResource(R.string.landing_import))
                }
                // The scan button sends UiEvent.Import.
                Button(onClick = { onAction(UiEvent.Import) }, Modifier.weight(1f)) {
                    Text(stringResource(R.string.landing_scan))
                }
            }
        },
    ) { padding ->
        if (entries.isEmpty()) {
            // An empty entry list shows the empty state instead of the list, including before the
            // first emission if the flow starts empty.
            EmptyState(Modifier.padding(padding))
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // Keys keep each row's state, such as its menu's expanded flag, with its entry
                // when the list changes. LazyColumn throws if two entries share a key, so header
                // and item keys must differ.
                items(entries, key = { it.key }) { entry ->
                    when (entry) {
                        is HeaderEntry -> Text(
                            entry.label,
                            style = MaterialTheme.typography.subtitle2,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                        )
                        is ItemEntry -> {
                            // A row counts as selected when its id is in the selected set, and as
                            // highlighted when it equals dialogDocumentId.
                            DocumentRow(entry, selectionMode, entry.id in selected, entry.id == highlighted, onAction)
                            Divider()
                        }
                    }
                }
            }
        }
    }

    // A single-document delete confirms with UiEvent.Cancel and the selection delete with
    // SimpleAction.refresh. Any other state shows no dialog.
    when (val shown = dialog) {
        is RenameDocument -> RenameDialog(shown, onAction)
        is DeleteDocument -> ConfirmDialog(R.string.landing_delete_one, onAction) { onAction(UiEvent.Cancel) }
        DialogAlert.INSTANCE -> ConfirmDialog(R.string.landing_delete_selected, onAction) { onAction(SimpleAction.refresh) }
        else -> Unit
    }
}

/** What the screen shows while there is no saved document. */
@Composable
private fun EmptyState(modifier: Modifier) {
    Column(
        modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative image: a null description keeps it out of accessibility.
        Image(painterResource(R.drawable.landing_empty), null)
        Spacer(Modifier.size(16.dp))
        Text(stringResource(R.string.landing_empty_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.landing_empty_description), style = MaterialTheme.typography.body2)
    }
}

/**
 * A document: thumbnail, name, page count and date. A tap opens it (or toggles it while
 * selecting), a long tap selects it; its menu renames, copies or deletes it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DocumentRow(
    item: ItemEntry,
    selectionMode: Boolean,
    selected: Boolean,
    highlighted: Boolean,
    onAction: (DocumentAction) -> Unit,
) {
    // Remembered per row, so each row's menu opens on its own. The row key in LandingScreen keeps
    // this flag with its document.
    val expanded = remember { mutableStateOf(false) }
    // Highlighted and selected rows share an 8% tint of the primary colour. Long tap and tap each
    // build an ActionLambda from the selection mode, the callback and the id: kind 0 for the long
    // tap and 1 for the tap.
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (highlighted || selected) MaterialTheme.colors.primary.copy(alpha = 0.08f) else MaterialTheme.colors.surface)
            .combinedClickable(
                onLongClick = ActionLambda(selectionMode, onAction, item.id, 0)::invoke,
                onClick = ActionLambda(selectionMode, onAction, item.id, 1)::invoke,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange is null, so the checkbox takes no clicks of its own; it only mirrors
        // selected and leaves clicks to the row.
        if (selectionMode) Checkbox(checked = selected, onCheckedChange = null, modifier = Modifier.padding(end = 8.dp))
        Thumbnail(item)
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text(item.title, style = MaterialTheme.typography.subtitle1, maxLines = 2)
            Text(pluralStringResource(R.plurals.landing_page_count, item.pageCount, item.pageCount), style = MaterialTheme.typography.body2)
            // Medium date with short time in the device's locale, rebuilt on each recomposition.
            Text(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(item.date), style = MaterialTheme.typography.caption)
        }
        if (!selectionMode) DocumentMenu(item.id, expanded, onAction)
    }
}

/** The preview of the document's first page, read from the page storage. */
@Composable
private fun Thumbnail(item: ItemEntry) {
    // Keyed on the thumbnail, so a new preview restarts the load. The file is decoded on the IO
    // dispatcher. A null path, or a file BitmapFactory can't decode, leaves the value null.
    val preview by produceState<ImageBitmap?>(null, item.thumbnail) {
        value = withContext(Dispatchers.IO) { item.thumbnail.path?.let { BitmapFactory.decodeFile(it) }?.asImageBitmap() }
    }
    val modifier = Modifier.size(48.dp, 64.dp)
    val image = preview
    // Until decoding succeeds, or if it fails, the placeholder drawable is shown at the same 48 by
    // 64 dp size.
    if (image != null) {
        Image(image, null, modifier, contentScale = ContentScale.Crop)
    } else {
        Image(painterResource(R.drawable.landing_page_placeholder), null, modifier)
    }
}

/** The document's menu: rename, copy, delete. */
@Composable
private fun DocumentMenu(documentId: String, expanded: MutableState<Boolean>, onAction: (DocumentAction) -> Unit) {
    // The Box anchors the dropdown to the menu button.
    Box {
        // This StateLambda takes the state, the id and the callback in that order, unlike the item
        // lambdas below, which also pass a kind number.
        IconButton(onClick = StateLambda(expanded, documentId, onAction)::invoke) {
            Icon(Icons.Filled.MoreVert, stringResource(R.string.landing_more))
        }
        // Dismissing the menu, by tapping outside or pressing back, collapses it and then sends
        // UiEvent.Rename.
        DropdownMenu(expanded.value, onDismissRequest = {
            expanded.value = false
            onAction(UiEvent.Rename)
        }) {
            // Rename uses kind 2 of StateLambda, and delete, below, uses kind 1.
            DropdownMenuItem(onClick = StateLambda(expanded, onAction, documentId, 2)::invoke) {
                Text(stringResource(R.string.landing_rename))
            }
            // Copy collapses the menu first, then sends CopyEvent with this document's id.
            DropdownMenuItem(onClick = {
                expanded.value = false
                onAction(CopyEvent(documentId))
            }) {
                Text(stringResource(R.string.landing_copy))
            }
            DropdownMenuItem(onClick = StateLambda(expanded, onAction, documentId, 1)::invoke) {
                Icon(painterResource(R.drawable.landing_delete), null)
                Spacer(Modifier.width(16.dp))
                Text(stringResource(R.string.landing_delete))
            }
        }
    }
}

/** The rename dialog, filled with the document's name; OK sends the new name. */
@Composable
private fun RenameDialog(dialog: RenameDocument, onAction: (DocumentAction) -> Unit) {
    // Keyed on the dialog, so opening it for another document starts the field from that
    // document's name rather than the last text typed.
    val name = remember(dialog) { mutableStateOf(dialog.documentName) }
    // OK sends RenameEvent with the field as typed, even if empty or untrimmed, and then
    // UiEvent.Close. Cancel and outside taps only close the dialog.
    AlertDialog(
        onDismissRequest = { onAction(UiEvent.Close) },
        title = { Text(stringResource(R.string.landing_rename_title)) },
        text = { OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.landing_name)) }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = {
                onAction(RenameEvent(dialog.documentId, name.value))
                onAction(UiEvent.Close)
            }) { Text(stringResource(R.string.landing_ok)) }
        },
        dismissButton = {
            TextButton(onClick = { onAction(UiEvent.Close) }) { Text(stringResource(R.string.landing_cancel)) }
        },
    )
}

/** A delete confirmation: OK runs [onConfirm], then the dialog closes. */
@Composable
private fun ConfirmDialog(message: Int, onAction: (DocumentAction) -> Unit, onConfirm: () -> Unit) {
    // onConfirm runs before UiEvent.Close, so the view model gets the delete action first.
    AlertDialog(
        onDismissRequest = { onAction(UiEvent.Close) },
        text = { Text(stringResource(message)) },
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onAction(UiEvent.Close)
            }) { Text(stringResource(R.string.landing_delete)) }
        },
        dismissButton = {
            TextButton(onClick = { onAction(UiEvent.Close) }) { Text(stringResource(R.string.landing_cancel)) }
        },
    )
}
