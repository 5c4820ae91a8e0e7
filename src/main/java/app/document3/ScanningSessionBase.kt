package app.document3

import app.document.export.PageLoader
import app.ocr3.Document2
import app.ocr3.Page2
import app.repository.DocumentRepositoryImpl
import app.repository.DocumentsRepository
import app.repository.PageRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

open class ScanningSessionBase(
    val documentsRepository: DocumentsRepository,
    val pagesRepository: PageRepository,
    val documentStorage: PageLoader,
    val scope: CoroutineDispatcher,
    ) : CoroutineScope {


    /**
     * The context holds only the dispatcher and no Job, so nothing through this scope cancels the
     * coroutines launched in it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope

    /**
     * Reading this before selectDocument assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var documentId: String

    @JvmField val _pages = MutableStateFlow<List<Page2>>(emptyList())
    val pages: StateFlow<List<Page2>> = _pages

    val _documentName: MutableStateFlow<String> = MutableStateFlow("")
    val documentName: StateFlow<String> = _documentName

    val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    val _events = MutableSharedFlow<Unit>()
    @JvmField var draftDocument: Document2? = null

    /**
     * The finally block clears the flag even when the block throws or is cancelled.
     */
    suspend fun runWhileLoading(block: suspend () -> Unit) {
        _isLoading.value = true
        try {
            block()
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * Renames the draft document, if there is one, to the given title.
     * */
    open suspend fun startDocument(documentTitle: String) {
        runWhileLoading {
            withContext(scope) {
                // With no draft document, nothing is renamed and the call only toggles the loading
                // flag.
                draftDocument?.let {
                    (documentsRepository as DocumentRepositoryImpl).renameDocument(it.documentId, documentTitle)
                }
            }
        }
    }


}
