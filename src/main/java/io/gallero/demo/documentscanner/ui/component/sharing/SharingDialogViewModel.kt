/*
 * Drives a sharing dialog: onAction writes each SharingAction into the actions flow, and a
 * collector started in init turns it into state changes or an export. Share moves the state to
 * Ready, Dismiss resets everything to Idle, and Export runs the matching exporter on the
 * dispatcher, then emits the resulting Route through router. handleBack reads the same state and
 * pending flag to decide whether the dialog consumes a back press.
 */
package io.gallero.demo.documentscanner.ui.component.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.document.export.DocumentExporter
import app.document.export.ImageExporter
import app.document.export.PdfExporter
import app.document.export.TextExporter
import app.document.export.TiffExporter
import app.events.EventChannel
import app.events.emit
import app.navigation.Route
import app.navigation.ShareFilesRoute
import app.navigation.StaticRoute

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingDialogViewModel(
    val router: EventChannel,
    val pdfExporter: PdfExporter,
    val textExporter: TextExporter,
    val imageExporter: ImageExporter,
    val tiffExporter: TiffExporter,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    sealed class SharingState {
        object Idle : SharingState()

        class Ready(
            val documentId: String,
            val documentName: String,
        ) : SharingState()
    }

    sealed class SharingAction {
        class Share(
            val documentId: String,
            val documentName: String,
        ) : SharingAction()

        class Export(
            val documentId: String,
            val format: ExportFormat,
        ) : SharingAction()

        object Dismiss : SharingAction()
    }

    private val _state: MutableStateFlow<SharingState> = MutableStateFlow(SharingState.Idle)
    val state: StateFlow<SharingState> = _state

    /**
     * While true, handleBack consumes back presses but leaves the Ready state in place; resetState
     * sets it back to false.
     */
    val isSharePending: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val actions: MutableStateFlow<SharingAction?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // Because actions is a StateFlow, a value equal to the current one is not delivered
            // again, so a second Dismiss in a row is skipped. Share and Export are plain classes
            // compared by identity, so each new instance is delivered. A slow collector may also
            // see only the latest value.
            actions.asStateFlow().collect { action ->
                when (action) {
                    SharingAction.Dismiss -> resetState()
                    is SharingAction.Export -> {
                        // A child coroutine lets the collector keep receiving later actions while
                        // the export runs.
                        viewModelScope.launch {
                            router.emit(loadDocuments { export(action.documentId, action.format) })
                        }
                    }

                    is SharingAction.Share -> _state.value = SharingState.Ready(
                        documentId = action.documentId,
                        documentName = action.documentName
                    )
                    else -> { /* do nothing */ }
                }
            }
        }
    }

    // Runs the loader on the dispatcher and maps a missing result to the fallback destination.
    suspend fun loadDocuments(loader: suspend () -> List<Any>?): Route {
        return withContext(dispatcher) {
            // A null result from the loader maps to sharingFailed, while an empty list still
            // yields ShareFiles.
            val documents = loader()
            if (documents != null) {
                ShareFilesRoute(documents)
            } else {
                StaticRoute.sharingFailed
            }
        }

    }

    /**
     * Writes the document in the chosen format into the sharing folder and gives the files' URIs;
     * null when the export fails.
     */
    private suspend fun export(documentId: String, format: ExportFormat): List<Any>? {
        // The when has no else branch, so adding an ExportFormat value needs a matching exporter
        // here before the code compiles.
        val exporter: DocumentExporter = when (format) {
            ExportFormat.PDF -> pdfExporter
            ExportFormat.TIFF -> tiffExporter
            ExportFormat.JPG -> imageExporter
            ExportFormat.OCR_TEXT -> textExporter
        }
        return try {
            exporter.exportDocument(documentId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Dismiss and handleBack both call this, so it clears the pending flag and the error message
     * as well as the state.
     */
    private fun resetState() {
        _state.value = SharingState.Idle
        isSharePending.value = false
        errorMessage.value = null
    }

    // Returns true when the back press was consumed by the dialog.
    fun handleBack(): Boolean {
        return when (state.value) {
            is SharingState.Idle -> false
            else -> {
                // A pending share keeps the dialog open, and the press is consumed without
                // resetting anything.
                if (isSharePending.value) return true
                resetState()
                true
            }
        }
    }

    fun onAction(action: SharingAction) {
        actions.value = action
    }
}
