package app.scan.pipeline;

import U5.TripleFlow;
import U5.Flow;
import U5.Flows;
import U5.IdleState;
import U5.MutableFlowHub;
import U5.MutableStateFlow;
import U5.SharingStart;
import U5.StateFlow;

import C.CloseableUtils;

import E2.ViewModelScope;

import R3.EventChannel;
import R3.ComponentInfo;

import c4.CameraController;
import c4.CameraFacade;

import app.pages2.PageImageRepository;

import app.document3.DraftScanningSession;
import app.document3.CombinedFlow;

import app.ocr3.Page2;

import app.pages.ImageKind;

import app.navigation.PreviewRoute;
import app.navigation.StaticRoute;

import p4.ScanActions;
import p4.SessionStates;

import t5.CollectionUtils2;
import t5.EmptyList;

import s5.Unit;
import coroutines.context.Continuation;
import x5.CoroutineSingletons;
import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.document.DocumentScannerFrameHandler;

import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Owns the scanning screen's state. Its flows are started in viewModelScope and stop when the view
 * model is cleared.
 */
public final class DocumentScanViewModel extends ViewModel implements ScanActions {
    public final EventChannel router;
    public final PageImageRepository pageFileStorage;
    public final DocumentScannerFrameHandler documentScanner;
    public final DraftScanningSession documentSession;
    public final CameraController settings;

    public final MutableStateFlow isProcessing;
    public final MutableFlowHub pageRefresh;
    public final MutableStateFlow selectedPage;

    public final MutableStateFlow isDetectionEnabled;
    public final MutableStateFlow isFlashOn;

    public final boolean isNewDocumentArg;

    public final StateFlow previewState;

    public final MutableStateFlow isSharing;
    public final MutableStateFlow isCapturing;
    public final MutableStateFlow isDetecting;

    public final MutableStateFlow isSaving;
    public final StateFlow pageCountFlow;
    public final StateFlow pageCountState;

    public final MutableStateFlow detectionState;
    public final MutableStateFlow sessionPages;
    public final String documentId;

    public DocumentScanViewModel(EventChannel router, SavedStateHandle savedStateHandle, PageImageRepository pageFileStorage, DocumentScannerFrameHandler documentScanner, DraftScanningSession documentSession, CameraController settings) {
        super();
        app.dialog.KotlinIntrinsics.checkNotNullParameter("router", router);
        app.dialog.KotlinIntrinsics.checkNotNullParameter("savedStateHandle", savedStateHandle);
        app.dialog.KotlinIntrinsics.checkNotNullParameter("pageFileStorage", pageFileStorage);
        app.dialog.KotlinIntrinsics.checkNotNullParameter("documentSession", documentSession);
        app.dialog.KotlinIntrinsics.checkNotNullParameter("settings", settings);
        this.router = router;
        this.pageFileStorage = pageFileStorage;
        this.documentScanner = documentScanner;
        this.documentSession = documentSession;
        this.settings = settings;
        this.isProcessing = Flows.mutableStateFlow(Boolean.FALSE);
        this.pageRefresh = Flows.mutableSharedFlow(0, 0, null, 7);
        this.selectedPage = Flows.mutableStateFlow(null);
        this.isDetectionEnabled = Flows.mutableStateFlow(Boolean.FALSE);
        this.isFlashOn = Flows.mutableStateFlow(Boolean.FALSE);
        Boolean bool = (Boolean) savedStateHandle.get("isNewDocumentArg");
        // A missing argument counts as a new document.
        this.isNewDocumentArg = bool != null ? bool : true;
        this.isSharing = Flows.mutableStateFlow(Boolean.FALSE);
        // Capturing and detecting start true, so the can-proceed check passes as soon as detection
        // is enabled and the session state becomes READY.
        this.isCapturing = Flows.mutableStateFlow(Boolean.TRUE);
        this.isDetecting = Flows.mutableStateFlow(Boolean.TRUE);
        this.isSaving = Flows.mutableStateFlow(Boolean.FALSE);
        Flows.mutableStateFlow(Boolean.FALSE);
        Flows.mutableStateFlow(Boolean.FALSE);
        // Requires settings to be a CameraFacade. Any other CameraController throws
        // ClassCastException here.
        CameraFacade cameraFacade = (CameraFacade) settings;
        ViewModelScope scope = ViewModelKt.getViewModelScope(this);
        SharingStart start = IdleState.DEFAULT;
        // Both options read true until their source emits.
        this.pageCountFlow = CloseableUtils.stateIn(cameraFacade.primaryOption, scope, start, Boolean.TRUE);
        ViewModelScope scope2 = ViewModelKt.getViewModelScope(this);
        this.pageCountState = CloseableUtils.stateIn(cameraFacade.secondaryOption, scope2, start, Boolean.TRUE);
        this.detectionState = Flows.mutableStateFlow(SessionStates.NONE);
        this.sessionPages = documentSession.pages;
        // Taken once from the first page at construction and not updated when pages change later.
        // It is null when the session starts empty.
        Page2 firstPage = (Page2) CollectionUtils2.firstOrNull((List) this.sessionPages.getValue());
        String id = firstPage != null ? firstPage.pageId : null;
        this.documentId = id;
        // Starts as an empty preview (no bitmap, count 0) until the first page list is combined.
        this.previewState = CloseableUtils.stateIn(new CombinedFlow(1, this.sessionPages, this), ViewModelKt.getViewModelScope(this), start, new PagePreview(null, 0));
        KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new ScanSessionProvider(this, null), 3);
        // Refresh requests less than 70 ms apart collapse into one page-processing run for the
        // last request.
        Flow debouncedRefresh = CloseableUtils.debounce(this.pageRefresh, 70L);
        CloseableUtils.launchIn(CloseableUtils.onEach(new PageProcessorProvider(this, null), debouncedRefresh), ViewModelKt.getViewModelScope(this));
        ApplicationScope combiner = new ApplicationScope(0, null);
        TripleFlow detectionFlow = new TripleFlow(this.isDetectionEnabled, this.isDetecting, combiner);
        CloseableUtils.launchIn(CloseableUtils.onEach(new ServiceFactory(this, null), detectionFlow), ViewModelKt.getViewModelScope(this));
        documentScanner.addResultHandler(new ProcessorProvider(0, this));
        CanProceedCheck submission5 = new CanProceedCheck(5, null);
        Flow[] topLevelScope = {this.isDetectionEnabled, this.isCapturing, this.detectionState, this.isSharing};
        // Any change to enabled, capturing, state or sharing recomputes the check and re-applies
        // it to the scanner.
        CombinedFlow canProceed = new CombinedFlow(4, topLevelScope, submission5);
        CloseableUtils.launchIn(CloseableUtils.onEach(new EnableDetectionJob(this, null), canProceed), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Builds a preview from the first page's document image and the list size. For example, 3
     * pages give the first page's bitmap and count 3. An empty list gives (null, 0).
     */
    public static final PagePreview loadPreview(DocumentScanViewModel dvm, List list) {
        Page2 firstPageOrNull = (Page2) CollectionUtils2.firstOrNull(list);
        if (firstPageOrNull != null) {
            ImageKind kind = ImageKind.DOCUMENT;
            Bitmap bitmap = PageImageRepository.loadPreviewBitmap(dvm.pageFileStorage, firstPageOrNull.pageId, kind);
            return new PagePreview(bitmap, list.size());
        }
        return new PagePreview(null, 0);
    }

    /**
     * Returns the pages after the one whose id equals str. For example, ids [a, b, c] and str "b"
     * give [c]. If no id matches, the index is -1 and the whole list is returned.
     */
    public static final List pagesAfter(DocumentScanViewModel dvm, List list, String str) {
        Iterable iterable;
        List emptyResult = EmptyList.INSTANCE;
        if (!((Collection) list).isEmpty()) {
            iterable = list;
        } else {
            iterable = null;
        }
        if (iterable != null) {
            Iterator it = iterable.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                if (app.dialog.KotlinIntrinsics.areEqual(((Page2) it.next()).pageId, str)) {
                    break;
                }
                index = index + 1;
            }
            int start = index + 1;
            // The upper bound is the current size of sessionPages, not of list, so list must hold
            // at least that many elements or subList throws.
            return list.subList(start, ((List) dvm.sessionPages.getValue()).size());
        }
        return emptyResult;
    }

    @Override
    public final void onCleared() {
    }

    /**
     * A new document goes to the landing preview and otherwise navigates back. Returns
     * COROUTINE_SUSPENDED when the router emit suspends.
     */
    public final Object navigateOnStart(Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        if (this.isNewDocumentArg) {
            Object emit = this.router.emit(new PreviewRoute(new ComponentInfo("landing", false)), continuation);
            if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return emit;
            }
            return unit;
        }
        Object emit = this.router.emit(StaticRoute.back, continuation);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return unit;
    }
}
