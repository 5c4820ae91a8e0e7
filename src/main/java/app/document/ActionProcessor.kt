/*
 * Routes each DocumentAction to the view model: most branches set selectionFlag to open or close a
 * sheet or menu, some emit a navigation route on router, and the rest call view-model operations
 * such as discarding, deleting, syncing or applying settings. Menu and page actions check
 * loadingState first and do nothing while it is true, but discard, delete, reorder, sync and
 * settings run regardless. errorFlag holds the page chosen for preview, and while it is set the
 * opening guard lets only DismissError and Back through.
 */
package app.document

import app.events.emit
import app.navigation.CroppingRoute
import app.navigation.ScannerRoute
import app.navigation.StaticRoute

internal suspend fun processAction(action: DocumentAction, viewModel: DocumentViewModel) {
    // While a page is shown, only dismissing it and going back are handled
    if (viewModel.errorFlag.value != null &&
        !listOf(DocumentCommand.DismissError, DocumentCommand.Back).contains(action)
    ) {
        // Any other action is dropped here, not queued for later.
        return
    }

    when (action) {
        is AddPageAction -> when (action.option.ordinal) {
            // Ordinal 0 only opens the add-page sheet, while 1 and 2 first close any open sheet
            // and then navigate to the scanner or the import screen.
            0 -> {
                if (!viewModel.loadingState.value) {
                    viewModel.selectionFlag.value = AppModule.AddPageMenu
                }
            }
            1 -> {
                viewModel.clearSelection()
                viewModel.router.emit(ScannerRoute(2))
            }
            2 -> {
                viewModel.clearSelection()
                viewModel.router.emit(StaticRoute.importPages)
            }
        }
        is ApplySettingsAction -> viewModel.applySettings(action.options, action.applyToAll)
        is StartDocumentAction -> {
            viewModel.clearSelection()
            viewModel.session.startDocument(action.documentId)
        }
        DocumentCommand.DiscardDocument -> viewModel.discardDocument()
        DocumentCommand.DeletePage -> viewModel.deleteSelectedPage()
        DocumentCommand.DismissError -> {
            viewModel.errorFlag.value = null
        }
        DocumentCommand.CropPage -> {
            if (!viewModel.loadingState.value) {
                // scrollIndex picks the page in view; if it is out of range or the page has no id,
                // no route is emitted.
                val page = viewModel.pageListState.value.getOrNull(viewModel.scrollIndex.value)
                val route = page?.id?.let { CroppingRoute(it) }
                if (route != null) viewModel.router.emit(route)
            }
        }
        DocumentCommand.ShowPageMenu -> {
            if (!viewModel.loadingState.value) {
                // With 3 pages the multi-page menu opens; with 1 page, or even 0, the single-page
                // menu opens.
                if (viewModel.pageListState.value.size > 1) {
                    viewModel.selectionFlag.value = AppModule.MultiPageMenu
                } else {
                    viewModel.selectionFlag.value = AppModule.SinglePageMenu
                }
            }
        }
        DocumentCommand.Back -> {
            if (!viewModel.loadingState.value) {
                // From the page overview, the first Back closes a shown preview and the next one
                // returns to the single-page menu; from any other selection, Back clears the
                // selection.
                if (viewModel.selectionFlag.value == AppModule.PageOverview) {
                    if (viewModel.errorFlag.value != null) {
                        viewModel.errorFlag.value = null
                    } else {
                        viewModel.selectionFlag.value = AppModule.SinglePageMenu
                    }
                } else {
                    viewModel.clearSelection()
                }
            }
        }
        DocumentCommand.ShowMoreMenu -> {
            if (!viewModel.loadingState.value) {
                viewModel.selectionFlag.value = AppModule.MoreMenu
            }
        }
        DocumentCommand.Reorder -> viewModel.router.emit(StaticRoute.reordering)
        DocumentCommand.RotatePage -> {
            if (!viewModel.loadingState.value) {
                // Only signals nextEvents with Unit; no page data is changed in this branch.
                viewModel.nextEvents.emit(Unit)
            }
        }
        DocumentCommand.Sync -> viewModel.syncDocument()
        DocumentCommand.ShowOptionsMenu -> {
            if (!viewModel.loadingState.value) {
                viewModel.selectionFlag.value = AppModule.OptionsMenu
            }
        }
        DocumentCommand.PreviewPage -> {
            if (!viewModel.loadingState.value) {
                // With getOrNull, an out-of-range scroll index shows no page.
                viewModel.errorFlag.value = viewModel.pageListState.value.getOrNull(viewModel.scrollIndex.value)
            }
        }
        is ShowQualityFilterAction -> {
            if (!viewModel.loadingState.value) {
                viewModel.selectionFlag.value = QualityFilterState(action.result)
            }
        }
        // All four sheet-closing commands have the same effect.
        DocumentCommand.CloseSheet, DocumentCommand.CancelSheet, DocumentCommand.HideSheet, DocumentCommand.DismissSheet -> viewModel.clearSelection()
    }
}
