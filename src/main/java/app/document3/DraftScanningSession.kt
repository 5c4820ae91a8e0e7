/*
 * Holds a draft scan: its ordered pages in the inherited pages StateFlow, its name, and the
 * draftDocument they belong to. The init block mirrors every change to the pages into the page
 * repository, and turns each name change into a rename while a draft exists. Pages come in through
 * appendPage, graded by checkDocumentQuality, and change through replacePage. They leave through
 * resetSession, or through finalizeDocument, which saves them as a new document. Pages may only be
 * added once a draft exists, which isSessionActive checks.
 */
package app.document3

import android.content.Context
import app.document.DocumentQualityStatus
import app.document.EmptyPageMarker
import app.document.ExcellentQuality
import app.document.GoodQuality
import app.document.NotFoundQuality
import app.document.PoorQuality
import app.document.ReasonableQuality
import app.document.VeryPoorQuality
import app.document.export.PageLoader
import app.filters.JsonMapConverter
import app.ocr3.Document2
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import app.pages.ImageKind
import app.pages2.PageImageRepository
import app.processing.DocumentImageManager
import app.repository.DocumentsRepository
import app.repository.PageRepository
import app.repository.PageRepositoryImpl
import app.camera.CameraController
import app.camera.CameraFacade
import entity.toEntity
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.process.DocumentQuality
import io.gallero.sdk.process.DocumentQualityAnalyzer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class DraftScanningSession(
    val pageFileStorage: PageImageRepository,
    @JvmField val pageProcessor: DocumentImageManager,
    private val qualityAnalyzer: DocumentQualityAnalyzer,
    documentsRepository: DocumentsRepository,
    pagesRepository: PageRepository,
    private val appSettings: CameraController,
    documentStorage: PageLoader,
    val ioScope: CoroutineDispatcher,
    val appContext: Context,
    ) : ScanningSessionBase(
    documentsRepository,
    pagesRepository,
    documentStorage,
    scope = ioScope
) {

    // helper properties
    val documentsDb: DocumentsRepository = documentsRepository
    val pagesDb: PageRepository = pagesRepository

    init {
        // document pages are reactive and represent the ordered list
        pages.onEach {
            // Without a draft, the list is applied under the empty document id, which is the same
            // id the draft's page rows are inserted and deleted with.
            pagesDb.applyPagesList(it, draftDocument?.documentId ?: "")
        }.launchIn(this)

        // keep the document name reactive
        documentName.onEach {
            // The StateFlow hands its current name to the collector when collection starts; with
            // no draft yet, that value is dropped here.
            if (draftDocument != null) {
                launch(ioScope) {
                    (this@DraftScanningSession).startDocument(it)
                }
            }
        }.launchIn(this)

    }

    /**
     * Returns any document quality problems
     * @return [DocumentQualityStatus]
     */
    fun checkDocumentQuality(
        pageId: String,
        rotation: Int
    ): DocumentQualityStatus {
        val bitmap = PageImageRepository.loadBitmap(pageFileStorage, pageId, ImageKind.DOCUMENT)
        // A missing bitmap, a null analysis result or a null quality all fall through to the
        // NotFoundQuality below.
        if (bitmap != null) {
            val analysisResult = qualityAnalyzer.analyzeOnBitmap(bitmap, rotation)

            if (analysisResult != null) {
                val docQuality = analysisResult.quality
                return if (docQuality != null) {
                    if (analysisResult.documentFound) {
                        // Only a found document is graded: for example, GOOD gives GoodQuality,
                        // and any DocumentQuality value not listed maps to EmptyPageMarker.
                        when (docQuality) {
                            DocumentQuality.EXCELLENT -> ExcellentQuality
                            DocumentQuality.GOOD -> GoodQuality
                            DocumentQuality.REASONABLE -> ReasonableQuality
                            DocumentQuality.POOR -> PoorQuality
                            DocumentQuality.VERY_POOR -> VeryPoorQuality
                            else -> EmptyPageMarker
                        }
                    } else NotFoundQuality
                } else {
                    NotFoundQuality
                }
            }

        }

        return NotFoundQuality

    }

    /**
     * Adds new page with given quality status. Warning, does not check session state.
     */
    suspend fun appendPage(
        page: Page,
        qualityStatus: DocumentQualityStatus
    ) {
        // Only the first parametric filter is kept; a page without one is stored with NO_FILTER.
        val parametric = page
            .parametricFilters
            .firstOrNull()

        val processingOptions = Page2(
            page.pageId,
            page.polygon,
            parametric?.let { JsonMapConverter.fromFilter(it) } ?: PageProcessingOptions.NO_FILTER,
            0,
            qualityStatus
        )
        // Assigning a new list makes the StateFlow emit, which also runs the repository mirroring
        // set up in init.
        _pages.value = _pages.value + processingOptions
        // The index is taken after appending, so a session that held three distinct pages gets 3;
        // pagesDb must be a PageRepositoryImpl, or the cast below throws.
        val pageIndex = _pages.value.indexOf(processingOptions)

        (pagesDb as PageRepositoryImpl).pagesDao.insert(processingOptions.toEntity("", pageIndex))
        // This MutableSharedFlow has no buffer, so emit suspends until every current subscriber
        // has received the signal.
        _events.emit(Unit)
    }

    /**
     * Reset scanning session state to init vales.
     */
    suspend fun resetSession() {
        draftDocument = null
        pagesDb.deletePagesForDocument("")
        _pages.value = emptyList<Page2>()
        _documentName.value = ""
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list; assigning the changed copy
     * is how the change reaches the StateFlow and the repository mirroring.
     */
    fun replacePage(currentIndex: Int, someFilterApplied: Page2) {
        _pages.value = _pages.value.toMutableList().apply {
            this[currentIndex] = someFilterApplied
        }
    }

    override suspend fun startDocument(documentTitle: String) = runWhileLoading(UpdateTitleLauncher(this, documentTitle))

    /**
     * appSettings must be a CameraFacade, or the cast throws ClassCastException; with no saved
     * options, DEFAULT is used.
     */
    suspend fun loadDefaultFilter(): PageProcessingOptions = (appSettings as CameraFacade).loadFilterOptions() ?: PageProcessingOptions.DEFAULT

    suspend fun finishDocument() {
        runWhileLoading(InitSessionLauncher(this))
    }

    /**
     * Saves the draft under a new document id with the session's pages in their order, then
     * empties the session; the page images stay, as the saved document's. Without a draft nothing
     * is saved.
     */
    suspend fun finalizeDocument() = runWhileLoading {
        withContext(ioScope) {
            // Without a draft, the block returns at once and nothing is saved.
            val draft = draftDocument ?: return@withContext
            val name = documentsDb.getUniqueName(draft.documentName)
            // The page list is read here, before it is emptied below, so the document keeps the
            // session's order.
            val document = Document2(UUID.randomUUID().toString(), draft.creationDate, name, _pages.value)
            // The draft's rows (empty document id) are replaced by the saved document's rows.
            pagesDb.deletePagesForDocument("")
            documentsDb.saveDocument(document)
            draftDocument = null
            _pages.value = emptyList<Page2>()
            _documentName.value = ""
        }
    }

    fun isSessionActive(): Boolean {
        return draftDocument != null
    }

}
