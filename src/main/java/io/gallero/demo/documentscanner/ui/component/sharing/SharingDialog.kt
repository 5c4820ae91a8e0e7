/*
 * Shows the export choices for one document once its sharing state is ready. Opening asks the view
 * model to prepare sharing, and each of the four rows sends an export request for its format and
 * closes the dialog. Dismissing closes it only when the view model agrees.
 */
package io.gallero.demo.documentscanner.ui.component.sharing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel.SharingAction
import io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel.SharingState

/**
 * The sharing dialog of a saved document: the four formats; picking one hands the export to the
 * view model (which sends the files to the share chooser) and closes the dialog.
 */
@Composable
fun SharingDialog(
    documentId: String,
    documentName: String,
    onDismiss: () -> Unit,
    viewModel: SharingDialogViewModel = hiltViewModel()
) {
    // Keyed on id and name, so Share is sent once on entry and again only when either changes, not
    // on every recomposition.
    LaunchedEffect(documentId, documentName) { viewModel.onAction(SharingAction.Share(documentId, documentName)) }
    // Until the state is Ready nothing is drawn; the dialog appears with the first Ready state and
    // uses its id and name, not the parameters.
    val ready = viewModel.state.collectAsState().value as? SharingState.Ready ?: return
    // onDismiss runs only if handleBack returns true, so the view model can keep the dialog open.
    Dialog(onDismissRequest = { if (viewModel.handleBack()) onDismiss() }) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(
                    stringResource(R.string.sharing_title, ready.documentName),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(16.dp)
                )
                FORMATS.forEach { (format, label) ->
                    Text(
                        stringResource(label),
                        modifier = Modifier.fillMaxWidth()
                            .clickable { viewModel.onAction(SharingAction.Export(ready.documentId, format)); onDismiss() }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}

/**
 * The order here is the order of the rows; each format is paired with its label resource.
 */
private val FORMATS = listOf(
    ExportFormat.PDF to R.string.sharing_pdf,
    ExportFormat.TIFF to R.string.sharing_tiff,
    ExportFormat.JPG to R.string.sharing_jpg,
    ExportFormat.OCR_TEXT to R.string.sharing_ocr_text,
)
