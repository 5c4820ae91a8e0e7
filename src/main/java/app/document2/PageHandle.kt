package app.document2

import android.net.Uri
import app.pages.ImageKind
import app.pages.PageFileWriter
import fileio.FileIoProcessor
import io.gallero.page.DocumentData
import io.gallero.page.PageData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One page of a document session: its current state and the writer of its image files;
 * [onChange] runs when the page changes.
 */
class PageHandle(
    val onChange: () -> Unit,
    val document: DocumentData,
    pageData: PageData,
    val fileIOProcessor: FileIoProcessor,
    val pageFileWriter: PageFileWriter
) {
    val pageState: MutableStateFlow<PageData> = MutableStateFlow(pageData)

    /** The page's document image. */
    val uri: Uri
        get() = pageFileWriter.getFileUri(pageState.value.uuid, document.uuid, ImageKind.DOCUMENT)

    fun originalUri(): Uri = pageFileWriter.getFileUri(pageState.value.uuid, document.uuid, ImageKind.ORIGINAL)
}
