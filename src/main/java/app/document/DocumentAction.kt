package app.document

import app.ocr3.PageProcessingOptions

/**
 * A user action on the preview screen, handled in order by [processAction].
 */
sealed interface DocumentAction

/**
 * The preview screen's argument-free actions; DiscardDocument and DeletePage come from the
 * confirmation dialogs.
 */
enum class DocumentCommand : DocumentAction {
    DiscardDocument,
    DeletePage,
    DismissError,
    CropPage,
    ShowPageMenu,
    Back,
    ShowMoreMenu,
    Reorder,
    RotatePage,
    Sync,
    ShowOptionsMenu,
    PreviewPage,
    CloseSheet,
    CancelSheet,
    HideSheet,
    DismissSheet,
}

/**
 * The choices of the add-page sheet: open the sheet, scan a page, import images.
 */
enum class AddPageOption { MENU, SCAN, IMPORT }

/** An add-page choice. */
class AddPageAction(val option: AddPageOption) : DocumentAction

/** A filter chosen for the current page, or for every page when [applyToAll] is set. */
class ApplySettingsAction(val options: PageProcessingOptions, val applyToAll: Boolean) : DocumentAction

/** A new title for the draft; [documentId] holds the title text. */
class StartDocumentAction(val documentId: String) : DocumentAction

/** Shows what a page's quality rating means. */
class ShowQualityFilterAction(val result: DocumentQualityStatus) : DocumentAction
