/*
 * Shows the draft's pages as a grid tied to ReorderingViewModel. The pages, the loading flag and
 * the dialog flag are read from the view model, and every reorder, save, back press and dialog
 * answer goes back to it as a call. The drag state lives only in this composable: a hit test on
 * the grid's laid-out items finds the page under the finger, and the two indices reach
 * viewModel.move only when the finger lifts. Each PageTile decodes its preview off the main
 * thread, so it shows an empty placeholder until the bitmap arrives.
 */
package io.gallero.demo.documentscanner.ui.screen.reordering

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PageItem

/**
 * Reordering (route `reordering`): the draft's pages in a grid. A page held and dragged onto
 * another takes that one's place; the arrows under each page move it one place. Save stores the
 * order, back asks before dropping a changed one.
 */
@Composable
fun ReorderingScreen(viewModel: ReorderingViewModel = hiltViewModel()) {
    // Read through delegates, so the grid recomposes whenever the view model's state changes.
    val pages by viewModel.pages
    val loading by viewModel.isLoading
    val showDiscardDialog by viewModel.showDiscardDialog
    // Used by the grid and by the itemAt hit test, which reads the grid's current layout info.
    val gridState = rememberLazyGridState()
    // The dragged page, the page under it and how far it has been moved.
    var dragged by remember { mutableStateOf<LazyGridItemInfo?>(null) }
    // Null between drags. During a drag it holds the last tile found under the dragged tile's
    // center, and it keeps that tile while the center is over a gap or outside every visible tile.
    var target by remember { mutableStateOf<LazyGridItemInfo?>(null) }
    // Total finger movement since the drag began. It is drawn as a translation only, so the layout
    // does not change until the drop.
    var dragOffset by remember { mutableStateOf(Offset.Zero) }

    // System back and the top bar's arrow both go only to onBackPressed.
    BackHandler { viewModel.onBackPressed() }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        TopAppBar(
            title = { Text(stringResource(R.string.reordering_title)) },
            navigationIcon = {
                IconButton(onClick = { viewModel.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            },
            actions = {
                TextButton(onClick = { viewModel.onDone() }, enabled = !loading) {
                    // Disabled while the view model reports loading.
                    Text(stringResource(R.string.reordering_save), color = MaterialTheme.colors.onPrimary)
                }
            }
        )
        // Adaptive(140.dp) fits as many columns of at least 140 dp as the width allows, so a 400
        // dp wide grid gets two.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(140.dp),
            state = gridState,
            modifier = Modifier.weight(1f).pointerInput(Unit) {
                // A drag starts only after a long press, so taps still reach the arrow buttons and
                // plain swipes scroll the grid. The block is keyed on Unit and never restarts, but
                // it reads dragged and target through their state delegates and so always sees
                // their current values.
                detectDragGesturesAfterLongPress(
                    onDragStart = { position ->
                        dragged = gridState.itemAt(position)
                        target = dragged
                        dragOffset = Offset.Zero
                    },
                    onDrag = { change, amount ->
                        change.consume()
                        dragOffset += amount
                        dragged?.let { start ->
                            val center = Offset(
                                start.offset.x + start.size.width / 2f,
                                start.offset.y + start.size.height / 2f
                            )
                            // The center of the dragged tile when the drag started, plus the total
                            // offset, gives where that center is now. For example, a 200×300 tile
                            // at (0, 0) has its center at (100, 150); after a drag of 250 px to
                            // the right, the point (350, 150) lands on a neighbour that starts at
                            // x = 220, and that neighbour becomes the target.
                            gridState.itemAt(center + dragOffset)?.let { target = it }
                        }
                    },
                    onDragEnd = {
                        val from = dragged?.index
                        val to = target?.index
                        dragged = null
                        target = null
                        dragOffset = Offset.Zero
                        // Dropping a page on itself changes nothing.
                        if (from != null && to != null && from != to) viewModel.move(from, to)
                    },
                    onDragCancel = {
                        dragged = null
                        target = null
                        dragOffset = Offset.Zero
                    }
                )
            }
        ) {
            // Keying by page.id keeps each tile's composition, including its decoded preview, with
            // its page when the order changes, instead of with its position.
            itemsIndexed(pages, key = { _, page -> page.id }) { index, page ->
                val isDragged = dragged?.index == index
                // The number shown is one-based, while the move calls use the zero-based index.
                // The dragged tile is never marked as the target, so moving back over its own
                // place shows no border. The first tile gets no earlier action and the last gets
                // no later one; with a single page, both are null.
                PageTile(
                    page = page,
                    number = index + 1,
                    isTarget = !isDragged && target?.index == index,
                    onMoveEarlier = if (index > 0) ({ viewModel.move(index, index - 1) }) else null,
                    onMoveLater = if (index < pages.lastIndex) ({ viewModel.move(index, index + 1) }) else null,
                    modifier = if (isDragged) {
                        // zIndex draws the dragged tile over its neighbours. The graphicsLayer
                        // translation moves only the drawing, not the tile's slot, so the other
                        // tiles stay put until the drop.
                        Modifier.zIndex(1f).graphicsLayer {
                            translationX = dragOffset.x
                            translationY = dragOffset.y
                        }
                    } else Modifier
                )
            }
        }
    }

    if (showDiscardDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onCancelDialogDismiss() },
            title = { Text(stringResource(R.string.discard_changes_title)) },
            text = { Text(stringResource(R.string.discard_changes_text)) },
            confirmButton = {
                TextButton(onClick = { viewModel.onCancelDialogApprove() }) { Text(stringResource(R.string.discard_changes_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onCancelDialogDismiss() }) { Text(stringResource(R.string.discard_changes_cancel)) }
            }
        )
    }
}

/** The first laid-out page whose bounds (edges included) hold [position]. */
private fun LazyGridState.itemAt(position: Offset): LazyGridItemInfo? =
    layoutInfo.visibleItemsInfo.firstOrNull {
        // Both edges count, so a point on the border shared by two tiles goes to whichever comes
        // first in visibleItemsInfo. A point outside every visible tile gives null.
        position.x >= it.offset.x && position.x <= it.offset.x + it.size.width &&
            position.y >= it.offset.y && position.y <= it.offset.y + it.size.height
    }

/** One page of the grid: its preview, its number and the arrows that move it. */
@Composable
private fun PageTile(
    page: PageItem,
    number: Int,
    isTarget: Boolean,
    onMoveEarlier: (() -> Unit)?,
    onMoveLater: (() -> Unit)?,
    modifier: Modifier,
) {
    val preview by produceState<android.graphics.Bitmap?>(null, page.uri) {
        // A Uri with no path, or a file BitmapFactory cannot decode, leaves the preview null. The
        // state restarts whenever page.uri changes.
        value = withContext(Dispatchers.IO) { page.uri.path?.let { BitmapFactory.decodeFile(it) } }
    }
    // The caller's modifier comes first, so the drag translation moves the whole tile, border
    // included. The border sits inside the 8 dp padding.
    Column(
        modifier.padding(8.dp).then(
            if (isTarget) Modifier.border(2.dp, MaterialTheme.colors.primary) else Modifier
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 0.75 ratio keeps each tile the same height before and after its preview loads,
        // so the grid does not shift when bitmaps arrive.
        Box(Modifier.fillMaxWidth().aspectRatio(0.75f).background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f))) {
            preview?.let {
                Image(it.asImageBitmap(), stringResource(R.string.reordering_page, number), Modifier.fillMaxSize())
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A missing action disables its button and dims it to 30% opacity but keeps its space,
            // so the page number stays between the two button slots.
            IconButton(onClick = { onMoveEarlier?.invoke() }, enabled = onMoveEarlier != null, modifier = Modifier.alpha(if (onMoveEarlier != null) 1f else 0.3f)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.reordering_move_earlier))
            }
            Text(stringResource(R.string.reordering_page, number))
            IconButton(onClick = { onMoveLater?.invoke() }, enabled = onMoveLater != null, modifier = Modifier.alpha(if (onMoveLater != null) 1f else 0.3f)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.reordering_move_later))
            }
        }
    }
}
