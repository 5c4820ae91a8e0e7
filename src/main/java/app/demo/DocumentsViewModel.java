package app.demo;

import androidx.appcompat.widget.i1_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.Set;

import app.data.dao.DocumentQuery;
import app.dialog.KotlinIntrinsics;
import app.document.export.PageLoader;
import app.document3.DraftScanningSession;
import app.events.EventChannel;
import app.json.JsonMapConverter;
import app.pages2.PageImageRepository;
import app.repository.DocumentRepositoryImpl;
import app.repository.DocumentsRepository;
import app.settings.CameraController;
import app.settings.CameraFacade;
import app.settings.SettingFlow;
import app.store.MappedFlow;
import app.store.SettingsStore;
import app.util.CloseableUtils;
import collections.EmptyList;
import collections.EmptySet;
import coroutines.CloseableScope;
import coroutines.CoroutineDispatcher;
import database.DatabaseContext;
import database.ObservedQuery;
import database.SqlQuery;
import flow.Flow;
import flow.Flows;
import flow.MutableFlowHub;
import flow.MutableStateFlow;
import flow.SharingModes;
import flow.StateFlow;
import flow.WrappedFlow;
import scheduling.CoroutineContext;

/**
 * Screen state for the document list. Every coroutine and shared flow here runs in viewModelScope,
 * so all of them stop when the view model is cleared.
 */
public final class DocumentsViewModel extends ViewModel {
    public final EventChannel router;
    public final DocumentsRepository documentsRepository;
    public final DraftScanningSession documentSession;
    public final CameraController settings;
    public final PageImageRepository pageFileStorage;
    public final PageLoader imageImporter;
    public final CoroutineDispatcher documentEvents;
    public final MutableStateFlow loadState;
    public final MutableStateFlow loadStateFlow;
    public final StateFlow documents;
    public final StateFlow documentItems;
    public final MutableStateFlow selectedDocumentIds;
    public final StateFlow selectedCount;
    public final StateFlow selectionActive;
    public final MutableStateFlow dialogDocumentId;
    public final MutableStateFlow isLoading;
    public final MutableStateFlow dialogState;
    public final StateFlow renameVisible;
    public final StateFlow importRunning;
    public final StateFlow shareReady;
    public final StateFlow exportReady;
    public final StateFlow deleteConfirmation;
    public final MutableFlowHub navigationEvents;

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
        NoSelection noSelection = NoSelection.INSTANCE;
        // Selection mode starts off; updateLoadState moves it between NoSelection and
        // SelectionState.
        MutableStateFlow mutableStateFlow = Flows.mutableStateFlow(noSelection);
        this.loadState = mutableStateFlow;
        // Same instance as loadState under a second name; a write through either is seen by both.
        this.loadStateFlow = mutableStateFlow;
        // Only DocumentRepositoryImpl is accepted here; any other DocumentsRepository fails with
        // ClassCastException.
        DocumentRepositoryImpl repository = (DocumentRepositoryImpl) documentsRepository;
        i1_2 dao = (i1_2) repository.dao;
        // Inner join with one row per page, newest document first. A document with several pages
        // yields several rows, and one with no pages yields none. There are no placeholders, so
        // zero arguments are bound.
        SqlQuery query = SqlQuery.acquire(0,
                "\n        SELECT * FROM documents\n        JOIN pages ON pages.documentId = documents.documentId\n        ORDER BY documents.creationDate DESC\n        ");
        DatabaseContext database = (DatabaseContext) dao.b;
        // Both tables are watched, so a change to either re-runs the query and emits a fresh list.
        String[] tables = {"documents", "pages"};
        DocumentQuery documentQuery = new DocumentQuery(dao, query, 0);
        ObservedQuery observedQuery = new ObservedQuery(false, database, tables, documentQuery, null);
        WrappedFlow queryFlow = new WrappedFlow(observedQuery);
        // The query and its mapping run on the repository's dispatcher, not on the collector's.
        Flow all = CloseableUtils.flowOn(new MappedFlow(queryFlow, 3), repository.dispatcher);
        DocumentsViewModelFlow documentsFlow = new DocumentsViewModelFlow(all, this, 0);
        CloseableScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.documents = CloseableUtils.stateIn(documentsFlow, viewModelScope, SharingModes.LAZY, EmptyList.INSTANCE);
        CloseableScope viewModelScope2 = ViewModelKt.getViewModelScope(this);
        // Eager sharing collects documents at once, so the query starts when the view model is
        // built rather than when the screen first subscribes.
        this.documentItems = CloseableUtils.stateIn(new MappedFlow(this.documents, 17), viewModelScope2, SharingModes.EAGER, EmptyList.INSTANCE);
        MutableStateFlow mutableStateFlow2 = Flows.mutableStateFlow(EmptySet.INSTANCE);
        this.selectedDocumentIds = mutableStateFlow2;
        CloseableScope viewModelScope3 = ViewModelKt.getViewModelScope(this);
        // The start values 0 and false stand for the empty set the selection begins with.
        this.selectedCount = CloseableUtils.stateIn(new MappedFlow(mutableStateFlow2, 18), viewModelScope3, SharingModes.LAZY, 0);
        CloseableScope viewModelScope4 = ViewModelKt.getViewModelScope(this);
        this.selectionActive = CloseableUtils.stateIn(new DocumentsViewModelFlow(mutableStateFlow2, this, 1), viewModelScope4, SharingModes.LAZY, Boolean.FALSE);
        this.dialogDocumentId = Flows.mutableStateFlow(null);
        // Same restriction as the repository: the controller must be a CameraFacade.
        CameraFacade settings2 = (CameraFacade) this.settings;
        SettingsStore settings3 = settings2.store;
        Flow observe = settings3.observe();
        CloseableScope viewModelScope5 = ViewModelKt.getViewModelScope(this);
        // Holds true until the settings store first emits.
        StateFlow cameraAvailable = CloseableUtils.stateIn(new SettingFlow(observe, settings2, 5), viewModelScope5, SharingModes.EAGER, Boolean.TRUE);
        this.isLoading = Flows.mutableStateFlow(Boolean.FALSE);
        DialogNone dialogNone = DialogNone.INSTANCE;
        this.dialogState = Flows.mutableStateFlow(dialogNone);
        CloseableScope viewModelScope6 = ViewModelKt.getViewModelScope(this);
        this.renameVisible = CloseableUtils.stateIn(new MappedFlow(this.dialogState, 19), viewModelScope6, SharingModes.EAGER, Boolean.FALSE);
        Flow observe2 = settings3.observe();
        CloseableScope viewModelScope7 = ViewModelKt.getViewModelScope(this);
        // Holds 0 until the settings store first emits.
        StateFlow pagesReady = CloseableUtils.stateIn(new SettingFlow(observe2, settings2, 6), viewModelScope7, SharingModes.EAGER, 0);
        CloseableScope viewModelScope8 = ViewModelKt.getViewModelScope(this);
        this.importRunning = CloseableUtils.stateIn(new MappedFlow(this.dialogState, 20), viewModelScope8, SharingModes.EAGER, Boolean.FALSE);
        CloseableScope viewModelScope9 = ViewModelKt.getViewModelScope(this);
        this.shareReady = CloseableUtils.stateIn(new MappedFlow(this.dialogState, 21), viewModelScope9, SharingModes.EAGER, dialogNone);
        CloseableScope viewModelScope10 = ViewModelKt.getViewModelScope(this);
        this.exportReady = CloseableUtils.stateIn(new MappedFlow(this.dialogState, 22), viewModelScope10, SharingModes.EAGER, dialogNone);
        CloseableScope viewModelScope11 = ViewModelKt.getViewModelScope(this);
        this.deleteConfirmation = CloseableUtils.stateIn(new MappedFlow(this.dialogState, 23), viewModelScope11, SharingModes.EAGER, Boolean.FALSE);
        // No replay and no extra buffer, so an event sent while nothing collects is not kept for a
        // later collector.
        this.navigationEvents = Flows.mutableSharedFlow(0, 0, null, 7);
        // The collectors are launched last, after every field is assigned, because they receive
        // this and may read any of these flows.
        Flow i12 = CloseableUtils.onEach(new CameraAvailableCollector(this, null), cameraAvailable);
        CloseableScope viewModelScope12 = ViewModelKt.getViewModelScope(this);
        CloseableUtils.launchIn(i12, viewModelScope12);
        Flow i13 = CloseableUtils.onEach(new PagesReadyCollector(this, null), pagesReady);
        CloseableScope viewModelScope13 = ViewModelKt.getViewModelScope(this);
        CloseableUtils.launchIn(i13, viewModelScope13);
        // The view model collects its own navigation events through a read-only view.
        WrappedFlow events = JsonMapConverter.readOnly(this.navigationEvents);
        Flow i14 = CloseableUtils.onEach(new NavigationEventCollector(this, null), events);
        CloseableScope viewModelScope14 = ViewModelKt.getViewModelScope(this);
        CloseableUtils.launchIn(i14, viewModelScope14);
    }

    /**
     * Starts CollectStateAction in viewModelScope. The returned job is not kept, so only clearing
     * the view model cancels it.
     */
    public static final void access$collectState(DocumentsViewModel documentsViewModel) {
        documentsViewModel.getClass();
        KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(documentsViewModel), null, null, new CollectStateAction(documentsViewModel, null), 3);
    }

    /**
     * Maps each UI action to a state change or a background job. Singleton events are matched by
     * equality and data events by type.
     */
    public final void onAction(DocumentAction documentAction) {
        KotlinIntrinsics.checkNotNullParameter("action", documentAction);
        if (documentAction instanceof DeleteEvent) {
            this.dialogDocumentId.setValue(((DeleteEvent) documentAction).documentId);
        } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Rename)) {
            this.dialogDocumentId.setValue(null);
        } else {
            if (documentAction instanceof SelectEvent) {
                String str = ((SelectEvent) documentAction).documentId;
                this.dialogDocumentId.setValue(str);
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new SelectItemCoroutine(this, str, null), 3);
            } else if (documentAction instanceof DocumentSelected) {
                this.dialogDocumentId.setValue(((DocumentSelected) documentAction).documentId);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Select)) {
                this.dialogDocumentId.setValue(null);
            } else if (documentAction instanceof ShareEvent) {
                this.dialogState.setValue(new DeleteDocument(((ShareEvent) documentAction).documentId));
            } else if (documentAction instanceof RefreshEvent) {
                RefreshEvent refreshEvent = (RefreshEvent) documentAction;
                // launch returns without waiting, so updateLoadState below reads the selection as
                // it stands at that moment.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new ToggleSelectionCoroutine(this, refreshEvent.documentId, null), 3);
                updateLoadState();
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Delete)) {
                this.dialogState.setValue(DialogAlert.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Cancel)) {
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new ItemDeleteAction(this, null), 3);
            } else if (documentAction instanceof RenameEvent) {
                RenameEvent renameEvent = (RenameEvent) documentAction;
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new RenameDocumentAction(this, renameEvent.documentId, renameEvent.documentName, null), 3);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Share)) {
                this.dialogDocumentId.setValue(null);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (documentAction instanceof CopyEvent) {
                CopyEvent copyEvent = (CopyEvent) documentAction;
                // The dialog closes right away while the copy goes on in the background.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new CopyDocumentAction(this, copyEvent.documentId, null), 3);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Close)) {
                this.dialogDocumentId.setValue(null);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Open)) {
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new OpenDocumentAction(this, null), 3);
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else if (KotlinIntrinsics.areEqual(documentAction, UiEvent.Save)) {
                this.dialogState.setValue(DialogNone.INSTANCE);
            } else {
                // Catch-all: a new action type lands here unless a branch above is added for it.
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(this), null, null, new UpdateRequestAction(this, documentAction, null), 3);
            }
        }
    }

    /**
     * Keeps loadState in step with the selection. NoSelection becomes SelectionState once ids are
     * selected, and SelectionState goes back to NoSelection when the set empties. Any other
     * ScanState is left alone.
     */
    public final void updateLoadState() {
        ScanState scanState = (ScanState) this.loadState.getValue();
        NoSelection noSelection = NoSelection.INSTANCE;
        if (KotlinIntrinsics.areEqual(scanState, noSelection)) {
            if (!((Collection) this.selectedDocumentIds.getValue()).isEmpty()) {
                // SelectionState holds the count and active flows rather than snapshots, so it
                // stays current without being replaced.
                this.loadState.setValue(new SelectionState(this.selectedCount, this.selectionActive));
                return;
            }
            return;
        }
        if (!(scanState instanceof SelectionState) || !((Set) this.selectedDocumentIds.getValue()).isEmpty()) {
            return;
        }
        this.loadState.setValue(noSelection);
    }
}
