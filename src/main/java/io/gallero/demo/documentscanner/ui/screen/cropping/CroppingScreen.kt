/*
 * Hosts the SDK's polygon editor and magnifier inside Compose and keeps them in step with the view
 * model. The page bitmap, loading flag and discard flag come from the view model's flows, while
 * the polygon and rotation come from its overlay state. Dragging in the editor writes the polygon
 * back to the overlay as FREE_FORM, and the update block pushes later overlay changes into the
 * editor, comparing first so the two do not loop. Back, from the system or the arrow, goes through
 * onBackPressed, and the discard dialog shows while its flag is set.
 */
package io.gallero.demo.documentscanner.ui.screen.cropping

import android.graphics.PointF
import android.view.LayoutInflater
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.MagnifierView

/**
 * Cropping (route `cropping/{pageId}`): the page's original image in an [EditPolygonImageView]
 * with the page's polygon, which the user drags (a magnifier shows the corner); detect, reset,
 * rotate and apply go to the view model, as does back.
 */
@Composable
fun CroppingScreen(viewModel: CroppingViewModel = hiltViewModel()) {
    val bitmap by viewModel.pageBitmap.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val showDiscardDialog by viewModel.showDiscardDialog.collectAsState()
    // These are read through delegation, so a change to either overlay value recomposes this
    // screen and reruns the editor's update block.
    val polygon by viewModel.overlay.polygon
    val rotation by viewModel.overlay.rotation

    // System back is routed to the view model too, so it behaves like the arrow.
    BackHandler { viewModel.onBackPressed() }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        TopAppBar(
            title = { Text(stringResource(R.string.cropping_title)) },
            navigationIcon = {
                IconButton(onClick = { viewModel.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            },
            actions = {
                TextButton(onClick = { viewModel.croppingDone() }, enabled = !loading) {
                    Text(stringResource(R.string.cropping_apply), color = MaterialTheme.colors.onPrimary)
                }
            }
        )
        // weight gives the editor all the height left between the top bar and the button row.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // update runs after factory and whenever the state it reads changes. An empty polygon
            // is never pushed, and the polygon and rotation are set only when they differ from the
            // view's. For example, rotation 90 when the view is already at 90 causes no call.
            AndroidView(
                factory = { context ->
                    LayoutInflater.from(context).inflate(R.layout.cropping_editor, null).also { editor ->
                        // A corner or side let go of hands the moved polygon to the view model.
                        ViewCompat.requireViewById<EditPolygonImageView>(editor, R.id.cropping_polygon_view).apply {
                            // Only the release (dragging false) is handled, so the overlay changes
                            // once per drag, not at each movement.
                            setEditPolygonDragStateListener { dragging ->
                                if (!dragging) {
                                    viewModel.overlay.setPolygon(
                                        getPolygon().map { PointF(it.x, it.y) },
                                        CroppingOverlayState.Mode.FREE_FORM
                                    )
                                }
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { editor ->
                    val polygonView = ViewCompat.requireViewById<EditPolygonImageView>(editor, R.id.cropping_polygon_view)
                    if (bitmap != null && editor.tag !== bitmap) {
                        // The tag holds the last bitmap set. Comparing by identity means the image
                        // and magnifier are set up only when a new bitmap object arrives, not on
                        // every update.
                        editor.tag = bitmap
                        polygonView.setImageBitmap(bitmap)
                        // The magnifier is attached after the image, each time a new bitmap is
                        // set.
                        ViewCompat.requireViewById<MagnifierView>(editor, R.id.cropping_magnifier).setupMagnifier(polygonView)
                    }
                    if (polygon.isNotEmpty() && polygon != polygonView.getPolygon()) polygonView.setPolygon(polygon)
                    if (polygonView.rotation != rotation % 360f) polygonView.setRotationAnimated(rotation.toFloat())
                }
            )
            // The spinner sits centred over the editor while loading; the apply button and the
            // three crop buttons are disabled for the same time.
            if (loading) CircularProgressIndicator()
        }
        Row(Modifier.fillMaxWidth()) {
            // Each button just calls the view model and is disabled while loading.
            CropAction(R.string.cropping_detect, !loading) { viewModel.detect() }
            CropAction(R.string.cropping_reset, !loading) { viewModel.reset() }
            CropAction(R.string.cropping_rotate, !loading) { viewModel.rotate() }
        }
    }

    // Dismissing the dialog and its cancel button both call onCancelDialogDismiss; only the
    // confirm button calls onCancelDialogApprove.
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

/** One button of the bar under the image. */
@Composable
private fun RowScope.CropAction(label: Int, enabled: Boolean, onClick: () -> Unit) {
    // weight(1f) shares the row equally among the three buttons.
    TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.weight(1f)) {
        Text(stringResource(label))
    }
}
