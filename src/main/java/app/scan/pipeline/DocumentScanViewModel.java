/*
 * View model for the document camera screen: it holds the screen's flags as state flows, turns the
 * session's pages into a preview, and wires those flags to the scanner. The constructor assigns
 * every field before it launches the collectors and registers the frame handler at its end.
 * Scanner enablement is recomputed whenever the enabled flag, the capturing flag, the session
 * state or the sharing flag changes. loadPreview and pagesAfter are static helpers that take the
 * view model explicitly.
 */
package app.scan.pipeline;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.events.EventChannel;
import app.events.ComponentInfo;

import app.camera.CameraController;
import app.camera.CameraFacade;

import app.pages2.PageImageRepository;

import app.document3.DraftScanningSession;

import app.ocr3.Page2;

import app.pages.ImageKind;

import app.navigation.PreviewRoute;
import app.navigation.StaticRoute;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.document.DocumentScannerFrameHandler;

import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DocumentScanViewModel extends ViewModel implements ScanActions {
    public final EventChannel router;
    public final PageImageRepository pageFileStorage;
    public final DocumentScannerFrameHandler documentScanner;
    public final DraftScanningSession documentSession;
    public final CameraController settings;
    public final CameraFacade cameraController;
    public final MutableStateFlow<Boolean> permissionGranted;

    public final MutableStateFlow isProcessing;
    public final MutableSharedFlow pageRefresh;
    public final MutableStateFlow selectedPage;

    public final MutableStateFlow isDetectionEnabled;
    public final MutableStateFlow<Boolean> isFlashOn;

    /**
     * Read from the saved-state key isNewDocumentArg and true when the key is absent;
     * navigateOnStart uses it to choose between the preview route and going back.
     */
    public final boolean isNewDocumentArg;

    /**
     * Holds the first page's bitmap plus the page count, recomputed from sessionPages; it starts
     * as an empty preview with a null bitmap and count 0.
     */
    public final StateFlow previewState;

    public final MutableStateFlow<Boolean> isSharing;
    public final MutableStateFlow<Boolean> isCapturing;
    /**
     * Starts true; ClearPendingFlagJob sets it to false.
     */
    public final MutableStateFlow isDetecting;

    public final MutableStateFlow<Boolean> isSaving;
    /**
     * Mirrors cameraFacade.primaryOption as a hot state flow and reads true until the upstream
     * emits its first value.
     */
    public final StateFlow<Boolean> pageCountFlow;
    /**
     * Mirrors cameraFacade.secondaryOption the same way, also true until its first upstream value.
     */
    public final StateFlow<Boolean> pageCountState;

    /**
     * Session state fed into CanProceedCheck: the scanner can be enabled only while it equals
     * READY. It starts as NONE.
     */
    public final MutableStateFlow detectionState;
    public final StateFlow<List<Page2>> sessionPages;
    /**
     * Id of the first session page at construction time, or null if the session had no pages then;
     * the field is final, so later pages never change it.
     */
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
        this.isProcessing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // With no replay and no extra buffer, emit suspends until every active subscriber has
        // taken the value; with no subscribers it returns at once.
        this.pageRefresh = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.selectedPage = StateFlowKt.MutableStateFlow(null);
        this.isDetectionEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isFlashOn = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        Boolean bool = (Boolean) savedStateHandle.get("isNewDocumentArg");
        // A missing key gives null, which defaults to true, so a screen opened without the
        // argument behaves as a new document.
        this.isNewDocumentArg = bool != null ? bool : true;
        this.isSharing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isCapturing = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.isDetecting = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.isSaving = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.permissionGranted = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // The CameraController argument is cast to CameraFacade, so any other implementation makes
        // the constructor throw ClassCastException.
        CameraFacade cameraFacade = (CameraFacade) settings;
        this.cameraController = cameraFacade;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Eagerly starts sharing immediately and keeps it running until the view-model scope is
        // cancelled; the same policy serves all three stateIn calls.
        SharingStarted start = SharingStarted.Companion.getEagerly();
        this.pageCountFlow = FlowKt.stateIn(cameraFacade.primaryOption, scope, start, Boolean.TRUE);
        CoroutineScope scope2 = ViewModelKt.getViewModelScope(this);
        this.pageCountState = FlowKt.stateIn(cameraFacade.secondaryOption, scope2, start, Boolean.TRUE);
        this.detectionState = StateFlowKt.MutableStateFlow(SessionState.NONE);
        this.sessionPages = documentSession.pages;
        // Reads the session's current page list once; firstOrNull yields null for an empty list
        // instead of throwing.
        Page2 firstPage = (Page2) CollectionsKt.firstOrNull((List) this.sessionPages.getValue());
        String id = firstPage != null ? firstPage.pageId : null;
        this.documentId = id;
        // The initial value, a null bitmap with count 0, matches what loadPreview returns for an
        // empty list.
        this.previewState = FlowKt.stateIn(DocumentScanViewModelFormsKt.pagePreviews(this, this.sessionPages), ViewModelKt.getViewModelScope(this), start, new PagePreview(null, 0));
        KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new ScanSessionProvider(this), 3);
        // Refresh requests closer together than 70 ms collapse into one. For example, emissions at
        // 0, 30 and 60 ms reach DetectionStatusCoroutine2 once, at about 130 ms.
        Flow debouncedRefresh = FlowKt.debounce(this.pageRefresh, 70L);
        FlowKt.launchIn(FlowKt.onEach(debouncedRefresh, new DetectionStatusCoroutine2(this, null)), ViewModelKt.getViewModelScope(this));
        BooleanCombinerCoroutine combiner = new BooleanCombinerCoroutine(0, null);
        Flow detectionFlow = FlowKt.combine(this.isDetectionEnabled, this.isDetecting, combiner);
        FlowKt.launchIn(FlowKt.onEach(detectionFlow, new BooleanStateCoroutine(this, null)), ViewModelKt.getViewModelScope(this));
        // The handler is given this view model, so frame results can act on its flows.
        documentScanner.addResultHandler(new FrameResultHandler(0, this));
        // A null continuation is enough here: combine passes one on each call, and
        // CanProceedCheck.invoke builds a fresh instance around it.
        CanProceedCheck submission5 = new CanProceedCheck(5, null);
        Flow[] topLevelScope = {this.isDetectionEnabled, this.isCapturing, this.detectionState, this.isSharing};
        // The values arrive in array order, which matches the parameter order
        // CanProceedCheck.invoke reads: enabled, capturing, state, sharing.
        Flow canProceed = FlowKt.combine(topLevelScope[0], topLevelScope[1], topLevelScope[2], topLevelScope[3], submission5);
        // EnableDetectionJob passes each combined Boolean to documentScanner.setEnabled, so the
        // scanner is disabled as soon as any one condition fails.
        FlowKt.launchIn(FlowKt.onEach(canProceed, new EnableDetectionJob(this, null)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Pairs the first page's document-kind bitmap with the list size. For example, three pages
     * give (bitmap of page one, 3), and an empty list gives (null, 0).
     */
    public static final PagePreview loadPreview(DocumentScanViewModel dvm, List list) {
        Page2 firstPageOrNull = (Page2) CollectionsKt.firstOrNull(list);
        if (firstPageOrNull != null) {
            ImageKind kind = ImageKind.DOCUMENT;
            Bitmap bitmap = PageImageRepository.loadPreviewBitmap(dvm.pageFileStorage, firstPageOrNull.pageId, kind);
            return new PagePreview(bitmap, list.size());
        }
        return new PagePreview(null, 0);
    }

    /**
     * Returns the pages that follow the first page whose pageId equals str, as a subList view
     * backed by list. If no page matches, index becomes -1, so start is 0 and the whole list comes
     * back. An empty list returns the shared empty list.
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
            // Example: with ids [a, b, c] and str b, index is 1 and start is 2, giving [c]; with
            // str c, start is 3 and subList(3, 3) is empty.
            int start = index + 1;
            // The upper bound is the size of list itself.
            return list.subList(start, list.size());
        }
        return emptyResult;
    }

    /**
     * Nothing extra is released here; coroutines in the view-model scope are cancelled together
     * with that scope.
     */
    @Override
    public final void onCleared() {
    }

    /**
     * Emits one navigation event on the router: the preview route with a landing component for a
     * new document, otherwise the back route. If emit suspends, the suspension marker is returned
     * so the caller's coroutine resumes later; otherwise the method returns Unit.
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
