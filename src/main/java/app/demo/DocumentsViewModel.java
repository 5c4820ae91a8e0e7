/*
 * Holds the state for the document list screen. The constructor turns repository, camera and
 * dialog sources into StateFlows in viewModelScope. The list comes from a DAO query that runs on
 * the repository's dispatcher and is mapped into documentItems. Selection, dialog and loading
 * values are MutableStateFlows, and derived StateFlows are mapped from them. Three collectors,
 * launched last, react to camera availability, the pages counter and navigationEvents. onAction
 * turns UI actions into state changes or launched coroutines, and every launch is cancelled with
 * viewModelScope.
 */
package app.demo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.dialog.KotlinIntrinsics;
import app.document.export.PageLoader;
import app.document3.DraftScanningSession;
import app.events.EventChannel;
import app.pages2.PageImageRepository;
import app.repository.DocumentRepositoryImpl;
import app.repository.DocumentsRepository;
import app.camera.CameraController;
import app.camera.CameraFacade;
import app.data.dao.DocumentDao;
import app.entries.ItemEntry;
import app.store.MappedFlow;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DocumentsViewModel extends ViewModel {
    public final EventChannel router;
    public final DocumentsRepository documentsRepository;
    public final DraftScanningSession documentSession;
    public final CameraController settings;
    public final PageImageRepository pageFileStorage;
    public final PageLoader imageImporter;
    public final CoroutineContext documentEvents;
    /**
     * Starts as NoSelection; updateLoadState swaps it for a SelectionState while ids are selected.
     */
    public final MutableStateFlow<ScanState> loadState;
    /**
     * This is the same instance as loadState, not a separate flow, so a write through either one
     * is seen through both.
     */
    public final MutableStateFlow<ScanState> loadStateFlow;
    public final StateFlow documents;
    public final StateFlow<List<ItemEntry>> documentItems;
    /**
     * Ids of the selected documents. The set starts empty and feeds selectedCount, selectionActive
     * and updateLoadState.
     */
    public final MutableStateFlow<Set<String>> selectedDocumentIds;
    public final StateFlow selectedCount;
    public final StateFlow selectionActive;
    /**
     * Id of the document that a menu or dialog is about, or null when there is none.
     * UiEvent.Cancel deletes whichever id it holds at that moment.
     */
    public final MutableStateFlow<String> dialogDocumentId;
    public final MutableStateFlow<Boolean> isLoading;
    /**
     * Starts as DialogNone. The renameVisible, importRunning, shareReady, exportReady and
     * deleteConfirmation flows are all mapped from it.
     */
    public final MutableStateFlow<DialogState> dialogState;
    public final StateFlow renameVisible;
    public final StateFlow importRunning;
    public final StateFlow shareReady;
    public final StateFlow exportReady;
    public final StateFlow deleteConfirmation;
    /**
     * Has no replay and no buffer. An emit suspends until the collector started in the constructor
     * takes the event, and an event emitted while no collector is subscribed is dropped.
     */
    public final MutableSharedFlow<DocumentAction> navigationEvents;

    public DocumentsViewModel(EventChannel eventChannel, DocumentsRepository documentsRepository, DraftScanningSession documentSession, CameraController settings, PageImageRepository pageFileStorage, PageLoader pageLoader, CoroutineContext eventExecutionContext) {
        super();
        KotlinIntrinsics.checkNotNullParameter("router", eventChannel);
        KotlinIntrinsics.checkNotNullParameter("documentsRepository", documentsRepository);
        KotlinIntrinsics.checkNotNullParameter("documentSession", documentSession);
        KotlinIntrinsics.checkNotNullParameter("settings", settings);
        KotlinIntrinsics.checkNotNullParameter("pageFileStorage", pageFileStorage);
        this.router = eventChannel;
        this.documentsRepository = documentsRepository;
        this.documentSession = documentSession;
        this.settings = settings;
        this.pageFileStorage = pageFileStorage;
        this.imageImporter = pageLoader;
        this.documentEvents = eventExecutionContext;
        NoSelection noSelection = NoSelection.instance;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(noSelection);
        this.loadState = mutableStateFlow;
        this.loadStateFlow = mutableStateFlow;
        // documentsRepository must be a DocumentRepositoryImpl and settings must be a
        // CameraFacade; any other implementation fails these casts with ClassCastException.
        DocumentRepositoryImpl repository = (DocumentRepositoryImpl) documentsRepository;
        DocumentDao dao = repository.documentsDao;
        // Inner join with one row per page, newest document first; a change to either table
        // re-runs the query and emits a fresh list.
        Flow queryFlow = dao.getDocumentsWithPages();
        // flowOn runs the query and its mapping on the repository's dispatcher, while collection
        // further down stays in viewModelScope.
        Flow all = FlowKt.flowOn(new MappedFlow(queryFlow, 3), repository.dispatcher);
        FlowTransformer documentsFlow = new FlowTransformer(all, this, 0);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Lazily starts sharing when the first subscriber appears and then keeps running. Its
        // value is an empty list until the first query result arrives.
        this.documents = FlowKt.stateIn(documentsFlow, viewModelScope, SharingStarted.Companion.getLazily(), EmptyList.INSTANCE);
        CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(this);
        // Started eagerly, so it subscribes to documents during construction instead of waiting
        // for the UI.
        this.documentItems = (StateFlow) FlowKt.stateIn((Flow) new MappedFlow(this.documents, 17), viewModelScope2, SharingStarted.Companion.getEagerly(), EmptyList.INSTANCE);
        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        this.selectedDocumentIds = mutableStateFlow2;
        CoroutineScope viewModelScope3 = ViewModelKt.getViewModelScope(this);
        // The initial count of 0 matches the empty starting selection.
        this.selectedCount = FlowKt.stateIn(new MappedFlow(mutableStateFlow2, 18), viewModelScope3, SharingStarted.Companion.getLazily(), 0);
        CoroutineScope viewModelScope4 = ViewModelKt.getViewModelScope(this);
        this.selectionActive = FlowKt.stateIn(new FlowTransformer(mutableStateFlow2, this, 1), viewModelScope4, SharingStarted.Companion.getLazily(), Boolean.FALSE);
        this.dialogDocumentId = StateFlowKt.MutableStateFlow(null);
        CameraFacade settings2 = (CameraFacade) this.settings;
        CoroutineScope viewModelScope5 = ViewModelKt.getViewModelScope(this);
        // Camera availability reads as true until the facade's flow emits.
        StateFlow cameraAvailable = FlowKt.stateIn(settings2.cameraAvailable, viewModelScope5, SharingStarted.Companion.getEagerly(), Boolean.TRUE);
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        DialogNone dialogNone = DialogNone.INSTANCE;
        this.dialogState = StateFlowKt.MutableStateFlow(dialogNone);
        CoroutineScope viewModelScope6 = ViewModelKt.getViewModelScope(this);
        // Each flow derived from dialogState is built after that field is assigned, because
        // MappedFlow receives this.dialogState at this point; building one earlier would pass
        // null.
        this.renameVisible = FlowKt.stateIn(new MappedFlow(this.dialogState, 19), viewModelScope6, SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        CoroutineScope viewModelScope7 = ViewModelKt.getViewModelScope(this);
        StateFlow pagesReady = FlowKt.stateIn(settings2.pagesReady, viewModelScope7, SharingStarted.Companion.getEagerly(), 0);
        CoroutineScope viewModelScope8 = ViewModelKt.getViewModelScope(this);
        this.importRunning = FlowKt.stateIn(new MappedFlow(this.dialogState, 20), viewModelScope8, SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        CoroutineScope viewModelScope9 = ViewModelKt.getViewModelScope(this);
        // shareReady and exportReady start from DialogNone rather than false.
        this.shareReady = FlowKt.stateIn(new MappedFlow(this.dialogState, 21), viewModelScope9, SharingStarted.Companion.getEagerly(), dialogNone);
        CoroutineScope viewModelScope10 = ViewModelKt.getViewModelScope(this);
        this.exportReady = FlowKt.stateIn(new MappedFlow(this.dialogState, 22), viewModelScope10, SharingStarted.Companion.getEagerly(), dialogNone);
        CoroutineScope viewModelScope11 = ViewModelKt.getViewModelScope(this);
        this.deleteConfirmation = FlowKt.stateIn(new MappedFlow(this.dialogState, 23), viewModelScope11, SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        this.navigationEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // The collectors are launched after every flow they read exists. The Jobs from launchIn
        // aren't kept, so they run until viewModelScope is cancelled.
        Flow i12 = FlowKt.onEach(cameraAvailable, new CameraAvailableCollector(this, null));
        CoroutineScope viewModelScope12 = ViewModelKt.getViewModelScope(this);
        FlowKt.launchIn(i12, viewModelScope12);
        Flow i13 = FlowKt.onEach(pagesReady, new CounterCollector(this, null));
        CoroutineScope viewModelScope13 = ViewModelKt.getViewModelScope(this);
        FlowKt.launchIn(i13, viewModelScope13);
        SharedFlow events = FlowKt.asSharedFlow(this.navigationEvents);
        Flow i14 = FlowKt.onEach(events, new EventHandlerLambda(this, null));
        CoroutineScope viewModelScope14 = ViewModelKt.getViewModelScope(this);
        FlowKt.launchIn(i14, viewModelScope14);
    }

    /**
     * Launches CollectStateAction in viewModelScope and returns at once; the work runs in that
     * coroutine, not in the caller.
     */
    public static final void access$collectState(DocumentsViewModel documentsViewModel) {
        documentsViewModel.getClass();
        KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new CollectStateAction(documentsViewModel).execute((Continuation) continuation), 3);
    }

    /**
     * Routes each action by its type or by equality with a UiEvent constant. The first matching
     * branch wins, and any action that matches none is handed to UpdateRequestAction in a
     * coroutine.
     */
    public final void onAction(DocumentAction documentAction) {
        KotlinIntrinsics.checkNotNullParameter("action", documentAction);
        // DeleteEvent, SelectEvent and DocumentSelected set dialogDocumentId to their id, while
        // Rename and Select clear it.
        if (documentAction instanceof DeleteEvent) {
            this.dialogDocumentId.setValue(((DeleteEvent) documentAction).documentId);
        } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Rename)) {
            this.dialogDocumentId.setValue(null);
        } else {
            if (documentAction instanceof SelectEvent) {
                String str = ((SelectEvent) documentAction).documentId;
                this.dialogDocumentId.setValue(str);
                // SelectEvent also launches SelectItemCoroutine with the same id, after the state
                // has been set.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new SelectItemCoroutine(this, str, null), 3);
            } else if (documentAction instanceof DocumentSelected) {
                this.dialogDocumentId.setValue(((DocumentSelected) documentAction).documentId);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Select)) {
                this.dialogDocumentId.setValue(null);
            } else if (documentAction instanceof ShareEvent) {
                // ShareEvent puts a DeleteDocument dialog state for its document id into
                // dialogState.
                this.dialogState.setValue(new DeleteDocument(((ShareEvent) documentAction).documentId));
            } else if (documentAction instanceof RefreshEvent) {
                RefreshEvent refreshEvent = (RefreshEvent) documentAction;
                // The toggle runs in a coroutine. updateLoadState is called right after the launch
                // and reads selectedDocumentIds as it stands at that moment.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new ToggleSelectionCoroutine(this, refreshEvent.documentId, null), 3);
                updateLoadState();
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Delete)) {
                // Delete only shows the alert; the deletion itself is launched by the Cancel
                // branch below.
                this.dialogState.setValue(DialogAlert.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Cancel)) {
                // Deletes the document whose menu was opened; the id is read now, before the
                // dialog closes.
                String itemId = (String) this.dialogDocumentId.getValue();
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new ItemDeleteAction(this, itemId).execute((Continuation) continuation), 3);
            } else if (documentAction instanceof RenameEvent) {
                RenameEvent renameEvent = (RenameEvent) documentAction;
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new RenameDocumentAction(this, renameEvent.documentId, renameEvent.newDocumentName).execute((Continuation) continuation), 3);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Share)) {
                this.dialogDocumentId.setValue(null);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (documentAction instanceof CopyEvent) {
                CopyEvent copyEvent = (CopyEvent) documentAction;
                // The dialog closes right after the copy is launched, without waiting for the copy
                // to finish.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new CopyDocumentAction(this, copyEvent.documentId).execute((Continuation) continuation), 3);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Close)) {
                this.dialogDocumentId.setValue(null);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Open)) {
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new OpenDocumentAction(this).execute((Continuation) continuation), 3);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Save)) {
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else {
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new UpdateRequestAction(this, documentAction).execute((Continuation) continuation), 3);
            }
        }
    }

    /**
     * Moves NoSelection to SelectionState when ids are selected, and SelectionState back to
     * NoSelection when the set becomes empty. Any other combination, or any other ScanState,
     * leaves loadState unchanged.
     */
    public final void updateLoadState() {
        ScanState scanState = (ScanState) this.loadState.getValue();
        NoSelection noSelection = NoSelection.instance;
        if (KotlinIntrinsics.areEqual(scanState, noSelection)) {
            if (!((Collection) this.selectedDocumentIds.getValue()).isEmpty()) {
                // The SelectionState is given the selectedCount and selectionActive flows
                // themselves, not their current values.
                this.loadState.setValue(new SelectionState(this.selectedCount, this.selectionActive));
                return;
            }
            return;
        }
        // For example, a SelectionState with {a} selected stays as it is; once the set is empty,
        // the next call resets it to NoSelection.
        if (!(scanState instanceof SelectionState) || !((Set) this.selectedDocumentIds.getValue()).isEmpty()) {
            return;
        }
        this.loadState.setValue(noSelection);
    }
}
