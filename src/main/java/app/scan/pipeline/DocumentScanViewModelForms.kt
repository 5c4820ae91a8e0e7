package app.scan.pipeline

import app.ocr3.Page2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The scanner's thumbnail state: the preview of each page list.
 */
fun DocumentScanViewModel.pagePreviews(pages: Flow<List<Page2>>): Flow<PagePreview> =
    pages.map { DocumentScanViewModel.loadPreview(this, it) }

/**
 * The member form of the view model's static pagesAfter(viewModel, list, pageId).
 */
@Suppress("UNCHECKED_CAST")
internal fun DocumentScanViewModel.pagesAfter(list: List<Page2>, pageId: String): List<Page2> =
    DocumentScanViewModel.pagesAfter(this, list, pageId) as List<Page2>
