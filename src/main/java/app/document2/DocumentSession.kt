/*
 * Models one document under construction. Construction picks a random uuid, records the creation
 * time and size limit, and points the PDF and TIFF paths into the storage directory for that uuid.
 * Pages live in a state flow of page handles that other code appends to. saveMetadata takes those
 * pages, fills each page state with file URIs from its writer and file store, and writes them into
 * the document along with the PDF and TIFF paths. It then replaces document_metadata.json with the
 * document's JSON. The companion mutex is a single lock shared by every session.
 */
package app.document2

import android.net.Uri
import fileio.FileIoProcessor
import app.pages.ImageKind
import app.pages.PageFileStore
import app.pages.PageFileWriter
import documents.DocumentStorage
import io.gallero.page.DocumentData
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class DocumentSession(
    val documentStorage: DocumentStorage,
    val pageFileStorage: PageFileWriter,
    val fileIOProcessor: FileIoProcessor,
    documentImageSizeLimit: Int,
) {
    val pages: MutableStateFlow<List<PageHandle>> = MutableStateFlow(value = listOf())

    val document: DocumentData
    init {
        val uuid = UUID.randomUUID().toString()

        // Starts with no pages; a null URI path for the PDF or TIFF file is stored as an empty
        // string.
        document = DocumentData(
            uuid,
            System.currentTimeMillis(),
            listOf(),
            documentImageSizeLimit,
            Uri.fromFile(File(documentStorage.documentDirectory(uuid), "$uuid.pdf")).path ?: "",
            Uri.fromFile(File(documentStorage.documentDirectory(uuid), "$uuid.tiff")).path ?: ""
        )
    }

    fun currentPages(): List<PageHandle> = pages.value

    // PDF URI
    val pdfUri: Uri
        get() {
            // Rebuilt on each read from the document uuid, which gives the same file as the PDF
            // path set at construction.
            return Uri.fromFile(File(documentStorage.documentDirectory(document.uuid), "${document.uuid}.pdf"))
        }

    companion object {
        val mutex = Mutex()

        fun saveMetadata(session: DocumentSession) {
            val document = session.document
            val uuid = document.uuid
            val documentStorage = session.documentStorage
            val metadataFile =
                File(documentStorage.documentDirectory(uuid), "document_metadata.json")

            // Any old metadata file is removed and the directory is created first, so the write
            // below has a directory even for a session that has not written files before.
            if (metadataFile.exists()) {
                metadataFile.delete()
            }
            metadataFile.parentFile.mkdirs()

            // Each page state is copied with its four URIs. The pages' own state flows keep their
            // old values, and only the copies go into the document.
            val pageStatesJson = session.currentPages().map { page ->
                val pageState = page.pageState
                val uuid = pageState.value.uuid
                val uuid1 = page.document.uuid
                val pageFileWriter = page.pageFileWriter
                val originalImageUri =
                    pageFileWriter.getFileUri(uuid, uuid1, ImageKind.ORIGINAL).toString()
                val pageFileUri =
                    pageFileWriter.getFileUri(uuid, uuid1, ImageKind.DOCUMENT).toString()
                val unfilteredImageUri =
                    pageFileWriter.getFileUri(pageState.value.uuid, uuid1, ImageKind.UNFILTERED_DOCUMENT).toString()
                // Throws ClassCastException if the writer's store is of any other type.
                val fileStore = pageFileWriter.fileStore as PageFileStore
                // The when switches on the constant DOCUMENT, so the preview URI is always the
                // document image preview file.
                val previewUri = Uri.fromFile(
                    when (ImageKind.DOCUMENT) {
                        ImageKind.ORIGINAL -> fileStore.originalImagePreviewFile(
                            pageState.value.uuid,
                            uuid1
                        )
                        ImageKind.DOCUMENT -> fileStore.documentImagePreviewFile(
                            pageState.value.uuid,
                            uuid1
                        )
                        ImageKind.UNFILTERED_DOCUMENT -> fileStore.unfilteredImagePreviewFile(
                            pageState.value.uuid,
                            uuid1
                        )
                    }
                ).toString()

                pageState.value.copy(
                    originalImageURI = originalImageUri,
                    documentImageURI = pageFileUri,
                    unfilteredDocumentImageURI = unfilteredImageUri,
                    documentImagePreviewURI = previewUri
                )
            }
            // The session's document object is changed in place, so later readers of
            // session.document see these pages and paths.
            document.apply {
                this.pages = pageStatesJson
                pdfURI = session.pdfUri.path.orEmpty()
            }

            val uuid3 = document.uuid
            document.tiffURI = Uri.fromFile(File(documentStorage.documentDirectory(uuid3), "$uuid3.tiff")).path.orEmpty()
            metadataFile.writeBytes(
                document.toJson().toString().toByteArray()
            )
        }
    }
}
