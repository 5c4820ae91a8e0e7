package compose

import app.pages.ImageKind
import app.pages2.PageImageRepository
import composer.ComposeStrategy
import composer.Composer
import composer.StoreStrategy
import composer.StoreStrategyWithLanguage
import documentstore.DocumentStore
import io.gallero.sdk.entity.Document
import java.io.File

/**
 * The JPEG composer: a document named as a JPEG gets its first page's image as its file. A page
 * uses its document image, or the original when there is none.
 */
class DocumentComposer(
    private val documentStoreStrategy: DocumentStore,
    private val pageFileStorage: PageImageRepository
) : Composer {
    override fun compose(document: Document, strategy: ComposeStrategy) {
        val source = when (strategy) {
            is StoreStrategy -> strategy.pages.firstOrNull()?.let { page ->
                File(pageFileStorage.getPageUri(page.pageId, ImageKind.DOCUMENT).path!!).takeIf { it.exists() }
                    ?: File(pageFileStorage.getPageUri(page.pageId, ImageKind.ORIGINAL).path!!)
            }
            is StoreStrategyWithLanguage -> strategy.uris.firstOrNull()?.let { File(it.path!!) }
        } ?: return
        if (!source.exists()) return
        val outputFile = strategy.outputFile
            ?: documentStoreStrategy.createDocumentFile(docId = document.id, name = document.name)
        source.copyTo(outputFile, overwrite = true)
        document.size = outputFile.length()
    }
}
