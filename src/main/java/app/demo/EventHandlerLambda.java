/*
 * Dispatches each DocumentAction for DocumentsViewModel. invoke makes a fresh instance holding the
 * action through create, then runs invokeSuspend. That step first closes a shown dialog when the
 * action is a StatelessAction. It then compares the action with UiEvent and SimpleAction constants
 * in turn, and either writes dialogState directly or launches a separate action on the view
 * model's scope. It returns Unit without suspending and does not wait for the launched actions.
 */
package app.demo;

import androidx.lifecycle.ViewModelKt;
import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EventHandlerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final DocumentsViewModel viewModel;

    public EventHandlerLambda(DocumentsViewModel documentsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        EventHandlerLambda l = new EventHandlerLambda(this.viewModel, continuation);
        // The action is stored on the new instance, so each dispatch works on its own copy and not
        // on the template created by the view model.
        l.event = object;
        return l;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((EventHandlerLambda)this.create((DocumentAction)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(object);
        DocumentAction documentAction = (DocumentAction)this.event;
        DocumentsViewModel documentsViewModel = this.viewModel;
        // This check runs before the dispatch below, so a later write to dialogState in the same
        // call wins over it.
        if (KotlinIntrinsics.isEqual(documentsViewModel.dialogState.getValue(), DialogShown.INSTANCE) && documentAction instanceof StatelessAction) {
            documentsViewModel.dialogState.setValue(DialogNone.INSTANCE);
        }
        // Each branch compares the action with a shared constant through KotlinIntrinsics.isEqual,
        // and the first match ends the chain. An action with no branch, such as UiEvent.Open,
        // UiEvent.Cancel or a DeleteEvent, gets only the dialog check above.
        if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Refresh)) {
            // Each launch passes the view model's scope and a lambda that builds a new action
            // object on every run and calls execute with the coroutine's continuation.
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new SendAnalyticsEventAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (documentAction instanceof OpenEvent) {
            // The id is read out before launching, so the lambda captures the string rather than
            // the event.
            String string = ((OpenEvent)documentAction).documentId;
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenUrlEventAction(documentsViewModel, string).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Export)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenGetInTouchAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Print)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new ResetAndSendAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Confirm)) {
            // Confirm and Dismiss only switch dialogState between DialogShown and DialogNone; they
            // launch nothing.
            documentsViewModel.dialogState.setValue(DialogShown.INSTANCE);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Dismiss)) {
            documentsViewModel.dialogState.setValue(DialogNone.INSTANCE);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Import)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new ResetAndRequestAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Reset)) {
            // Reset calls access$collectState directly instead of going through launchCoroutine
            // like its neighbours.
            DocumentsViewModel.access$collectState(documentsViewModel);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.exitSelection)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenDocsUrlAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.selectAll)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenBarcodeAppStoreAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.clearSelection)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenDataScannerStoreAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.closeDialog)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenSdkWebsiteAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.openSettings)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new OpenContactPageAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.refresh)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new SelectedItemsSyncAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.dismiss)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new CheckPendingStateAction(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.showPicker)) {
            // showPicker passes a new ResetStateCoroutine directly, with a null continuation,
            // instead of a lambda that wraps an action.
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, new ResetStateCoroutine(documentsViewModel, null), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, SimpleAction.retry)) {
            KotlinIntrinsics.launchCoroutine(ViewModelKt.getViewModelScope(documentsViewModel), null, null, (Function2) (scope, continuation) -> new ShowDocumentEffect(documentsViewModel).execute((Continuation) continuation), 3);
        } else if (KotlinIntrinsics.isEqual(documentAction, UiEvent.Copy)) {
            // Copy makes the same dialogState write as Dismiss.
            documentsViewModel.dialogState.setValue(DialogNone.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
