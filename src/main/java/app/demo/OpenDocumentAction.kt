package app.demo

import app.events.emit
import app.navigation.ShareFilesRoute
import app.pages.ImageKind
import kotlinx.coroutines.withContext

/**
 * Shares the selected documents: the image files of their pages, in page order, go to the host as
 * ShareFiles. Nothing is sent when the selection has no page.
 */
class OpenDocumentAction(
    private val owner: DocumentsViewModel,
) {
    suspend fun execute() {
        val uris = withContext(owner.imageImporter.dispatcher) {
            owner.selectedDocumentIds.value.flatMap { id ->
                owner.documentsRepository.getDocumentWithPages(id)?.pages.orEmpty()
                    .map { owner.pageFileStorage.getPageUri(it.pageId, ImageKind.DOCUMENT) }
            }
        }
        if (uris.isNotEmpty()) owner.router.emit(ShareFilesRoute(uris))
    }
}
