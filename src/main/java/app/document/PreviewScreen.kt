/*
 * Draws the draft preview in Compose from DocumentViewModel's state flows, and turns taps into
 * actions for dispatch. The add-page and filter sheets are the exception: they close through
 * clearSelection. The pager writes its current page back to the view model and scrolls to any page
 * the view model requests. Page images are decoded from their files off the main thread and
 * decoded again on each generation bump. Each sheet or dialog is shown while its flag is true or
 * its value is non-null.
 */
package app.document

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.PolygonSpec
import app.ocr3.PageProcessingOptions
import io.gallero.demo.documentscanner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The draft preview (route `preview`): the draft's pages in a pager, with add page, crop, rotate,
 * filter, reorder and delete under them, the title (tap to rename) and Done (saves the document)
 * above, the page's quality rating on it, and the sheets and dialogs [DocumentViewModel] selects.
 * Every action goes through [DocumentViewModel.dispatch].
 */
@Composable
fun PreviewScreen(viewModel: DocumentViewModel = hiltViewModel()) {
    // How each flow is used here is given by its local name, not the view model's property name.
    // For example, pageList supplies the title and errorFlag the page shown large.
    val title by viewModel.pageList.collectAsState()
    val pages by viewModel.pageListState.collectAsState()
    val loading by viewModel.loadingState.collectAsState()
    val shownPage by viewModel.errorFlag.collectAsState()
    val showAddPage by viewModel.selectedPath.collectAsState()
    val showFilters by viewModel.selectionState.collectAsState()
    val showDiscard by viewModel.selectedName.collectAsState()
    val showDeletePage by viewModel.selectedSize.collectAsState()
    val showRename by viewModel.selectedDate.collectAsState()
    val quality by viewModel.hasSelection.collectAsState()
    val filter by viewModel.pageSelection.collectAsState()

    // Page jobs rewrite the image files in place: each finished job reloads the shown images.
    var imageGeneration by remember { mutableIntStateOf(0) }
    // Runs on each change of loading and bumps only when it is false. A finished job therefore
    // reloads once, and a first composition with loading false also moves the counter from 0 to 1.
    LaunchedEffect(loading) { if (!loading) imageGeneration++ }

    // The count is a lambda, so the pager follows pages.size as pages are added or deleted,
    // without a new pager state.
    val pagerState = rememberPagerState { pages.size }
    // Keyed on pagerState, so one collector lives as long as the screen. It keeps scrollIndex
    // equal to the pager's page: a swipe from the first page to the second writes 1.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { viewModel.scrollIndex.value = it }
    }
    // Kept as a State rather than a delegated value because PageIndexResetter takes the State
    // itself.
    val requestedPage = viewModel.pageIndex.collectAsState()
    // The page count is a key too, so a request that arrives before its new page is in the list
    // runs again once pages.size grows.
    LaunchedEffect(requestedPage.value, pages.size) {
        PageIndexResetter(requestedPage, pagerState, viewModel.pageIndex).scrollToRequestedPage()
    }

    // System back dispatches the same Back action as the arrow, so both take one path through the
    // view model.
    BackHandler { viewModel.dispatch(DocumentCommand.Back) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // An empty title shows the placeholder string, cut to one line. Done dispatches Sync and
        // is disabled while loading is true.
        TopAppBar(
            title = {
                Text(
                    title.ifEmpty { stringResource(R.string.preview_untitled) },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.clickable { viewModel.dispatch(DocumentCommand.ShowMoreMenu) }
                )
            },
            navigationIcon = {
                IconButton(onClick = { viewModel.dispatch(DocumentCommand.Back) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            },
            actions = {
                TextButton(onClick = { viewModel.dispatch(DocumentCommand.Sync) }, enabled = !loading) {
                    Text(stringResource(R.string.preview_finish), color = MaterialTheme.colors.onPrimary)
                }
            }
        )
        // weight(1f) gives the pager all the height the top bar and the button row leave.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // With no pages there is a message instead of the pager and the counter.
            if (pages.isEmpty()) {
                Text(stringResource(R.string.preview_no_pages))
            } else {
                // getOrNull covers an index the pager still composes after the list shrank. For
                // example, index 2 after a delete left two pages draws nothing instead of
                // throwing.
                HorizontalPager(pagerState, Modifier.fillMaxSize()) { index ->
                    pages.getOrNull(index)?.let { page ->
                        PreviewPage(page, imageGeneration, viewModel)
                    }
                }
                // The counter is 1-based: currentPage 0 of 3 pages fills the string with 1 and 3.
                Text(
                    stringResource(R.string.preview_page_count, pagerState.currentPage + 1, pages.size),
                    Modifier.align(Alignment.BottomCenter).padding(8.dp)
                )
            }
            // Drawn last in the centred Box, so the spinner sits over the pager.
            if (loading) CircularProgressIndicator()
        }
        // Six buttons with equal weight share the width evenly.
        Row(Modifier.fillMaxWidth()) {
            // MENU is the choice that opens the add-page sheet; SCAN and IMPORT come from that
            // sheet.
            PreviewAction(R.string.preview_add_page) { viewModel.dispatch(AddPageAction(AddPageOption.MENU)) }
            PreviewAction(R.string.preview_crop) { viewModel.dispatch(DocumentCommand.CropPage) }
            PreviewAction(R.string.preview_rotate) { viewModel.dispatch(DocumentCommand.RotatePage) }
            PreviewAction(R.string.preview_filter) { viewModel.dispatch(DocumentCommand.ShowOptionsMenu) }
            PreviewAction(R.string.preview_reorder) { viewModel.dispatch(DocumentCommand.Reorder) }
            PreviewAction(R.string.preview_delete) { viewModel.dispatch(DocumentCommand.ShowPageMenu) }
        }
    }

    // A non-null value shows that page large. The close button and a tap outside both dispatch
    // DismissError, and the same generation makes it reload with the pager.
    shownPage?.let { page ->
        Dialog(onDismissRequest = { viewModel.dispatch(DocumentCommand.DismissError) }) {
            Surface {
                Column(horizontalAlignment = Alignment.End) {
                    TextButton(onClick = { viewModel.dispatch(DocumentCommand.DismissError) }) {
                        Text(stringResource(R.string.preview_close))
                    }
                    PageImage(page, imageGeneration, Modifier.fillMaxWidth())
                }
            }
        }
    }

    // Closing by a tap outside calls clearSelection directly instead of dispatching an action.
    if (showAddPage) {
        AlertDialog(
            onDismissRequest = { viewModel.clearSelection() },
            title = { Text(stringResource(R.string.preview_add_page)) },
            buttons = {
                Column(Modifier.fillMaxWidth().padding(8.dp)) {
                    TextButton(onClick = { viewModel.dispatch(AddPageAction(AddPageOption.SCAN)) }) {
                        Text(stringResource(R.string.preview_add_scan))
                    }
                    TextButton(onClick = { viewModel.dispatch(AddPageAction(AddPageOption.IMPORT)) }) {
                        Text(stringResource(R.string.preview_add_import))
                    }
                }
            }
        )
    }

    // filter is the current page's filter, which the sheet marks; a choice sends it with the
    // checkbox state.
    if (showFilters) {
        FilterSheet(filter, onDismiss = { viewModel.clearSelection() }) { option, applyToAll ->
            viewModel.dispatch(ApplySettingsAction(option, applyToAll))
        }
    }

    // Confirm discards the whole draft; dismissing dispatches CloseSheet.
    if (showDiscard) {
        ConfirmDialog(
            R.string.preview_discard_title, R.string.preview_discard_text,
            R.string.preview_discard_confirm, R.string.preview_discard_cancel,
            onConfirm = { viewModel.dispatch(DocumentCommand.DiscardDocument) },
            onDismiss = { viewModel.dispatch(DocumentCommand.CloseSheet) }
        )
    }

    // Confirm deletes the current page; dismissing dispatches CancelSheet.
    if (showDeletePage) {
        ConfirmDialog(
            R.string.preview_delete_page_title, R.string.preview_delete_page_text,
            R.string.preview_delete_page_confirm, R.string.preview_delete_page_cancel,
            onConfirm = { viewModel.dispatch(DocumentCommand.DeletePage) },
            onDismiss = { viewModel.dispatch(DocumentCommand.CancelSheet) }
        )
    }

    if (showRename) {
        // remembered inside the if, so the typed text survives recomposition but is dropped when
        // the dialog closes. Each opening therefore starts from the current title.
        var name by remember { mutableStateOf(title) }
        // Confirm sends the typed text as StartDocumentAction's documentId, which holds the title;
        // a tap outside and Cancel both dispatch HideSheet.
        AlertDialog(
            onDismissRequest = { viewModel.dispatch(DocumentCommand.HideSheet) },
            title = { Text(stringResource(R.string.preview_rename_title)) },
            text = {
                OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.preview_rename_label)) }, singleLine = true)
            },
            confirmButton = {
                TextButton(onClick = { viewModel.dispatch(StartDocumentAction(name)) }) {
                    Text(stringResource(R.string.preview_rename_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dispatch(DocumentCommand.HideSheet) }) {
                    Text(stringResource(R.string.preview_rename_cancel))
                }
            }
        )
    }

    // A non-null rating opens its explanation; OK and a tap outside both dispatch DismissSheet.
    quality?.let { status ->
        AlertDialog(
            onDismissRequest = { viewModel.dispatch(DocumentCommand.DismissSheet) },
            title = { Text(stringResource(R.string.quality_title)) },
            text = { Text(stringResource(status.description())) },
            confirmButton = {
                TextButton(onClick = { viewModel.dispatch(DocumentCommand.DismissSheet) }) {
                    Text(stringResource(R.string.quality_ok))
                }
            }
        )
    }
}

/** A page of the pager: its document image (tap: shown large) and its quality button. */
@Composable
private fun PreviewPage(page: PolygonSpec, imageGeneration: Int, viewModel: DocumentViewModel) {
    // The image fills the page, and the quality button sits over its top-right corner.
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        PageImage(
            page, imageGeneration,
            Modifier.fillMaxSize().clickable { viewModel.dispatch(DocumentCommand.PreviewPage) }
        )
        // A page with no style gets no quality button.
        page.style?.let { status ->
            TextButton(
                onClick = { viewModel.dispatch(ShowQualityFilterAction(status)) },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Text(stringResource(R.string.preview_quality))
            }
        }
    }
}

/** The page's document image, read from its file again for each [imageGeneration]. */
@Composable
private fun PageImage(page: PolygonSpec, imageGeneration: Int, modifier: Modifier) {
    // The file and the generation are keys, so a change to either runs the decode again. Until the
    // new bitmap is set, the previous one stays shown; the first draw shows nothing.
    val image by produceState<Bitmap?>(null, page.file, imageGeneration) {
        value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(page.file.path) }
    }
    // decodeFile gives null for a missing or unreadable file, and then nothing is drawn.
    image?.let { Image(it.asImageBitmap(), stringResource(R.string.preview_page_image), modifier) }
}

/** One button of the bar under the pages. */
@Composable
private fun RowScope.PreviewAction(@StringRes label: Int, onClick: () -> Unit) {
    // weight(1f) comes from the Row scope, which is why this is a RowScope extension.
    TextButton(onClick = onClick, modifier = Modifier.weight(1f)) {
        // A long label stays on one line and ends with an ellipsis.
        Text(stringResource(label), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
    }
}

/** The filter sheet: one line per filter, the current page's marked, and "apply to all pages". */
@Composable
private fun FilterSheet(
    selected: PageProcessingOptions,
    onDismiss: () -> Unit,
    onChoose: (PageProcessingOptions, Boolean) -> Unit,
) {
    // Remembered inside the sheet, which is composed only while it is open, so each opening starts
    // unchecked.
    var applyToAll by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        Surface {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.preview_filter), style = MaterialTheme.typography.h6)
                // One row per enum entry in declaration order. Tapping the row or its radio
                // chooses with the checkbox's current value.
                PageProcessingOptions.entries.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onChoose(option, applyToAll) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The mark follows equality with the current page's filter.
                        RadioButton(selected = option == selected, onClick = { onChoose(option, applyToAll) })
                        // Only the no-filter row gets an icon.
                        if (option == PageProcessingOptions.NO_FILTER) Icon(painterResource(R.drawable.ic_filter_none), null)
                        Text(stringResource(option.label()))
                    }
                }
                // Tapping anywhere on the row toggles the checkbox without choosing a filter.
                Row(Modifier.fillMaxWidth().clickable { applyToAll = !applyToAll }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = applyToAll, onCheckedChange = { applyToAll = it })
                    Text(stringResource(R.string.preview_apply_to_all))
                }
            }
        }
    }
}

/** A yes/no question. */
@Composable
private fun ConfirmDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirm: Int,
    @StringRes dismiss: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside and the dismiss button call the same callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismiss)) } }
    )
}

/** The filter's name (the labels FilterOptionItem shows). */
@StringRes
private fun PageProcessingOptions.label(): Int = when (this) {
    // The when is exhaustive, so a new filter entry fails to compile until it gets a label.
    PageProcessingOptions.NO_FILTER -> R.string.filter_none
    PageProcessingOptions.GALLERO_BINARIZATION -> R.string.filter_binarization
    PageProcessingOptions.GALLERO_BINARIZATION_ANTIALIASED -> R.string.filter_binarization_antialiased
    PageProcessingOptions.GRAYSCALE -> R.string.filter_grayscale
    PageProcessingOptions.COLOR_DOCUMENT -> R.string.filter_color_document
}

/** What the quality dialog says about a rating. */
@StringRes
private fun DocumentQualityStatus.description(): Int = when (this) {
    // Exhaustive over the sealed class, so a new rating object needs a text here.
    ExcellentQuality -> R.string.quality_excellent
    GoodQuality -> R.string.quality_good
    ReasonableQuality -> R.string.quality_reasonable
    PoorQuality -> R.string.quality_poor
    VeryPoorQuality -> R.string.quality_very_poor
    NotFoundQuality -> R.string.quality_not_found
    // No rating shows the unknown-quality text.
    EmptyPageMarker -> R.string.quality_unknown
}
