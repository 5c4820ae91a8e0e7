package app.demo;

import app.collections.EmptySelection;
import app.core.UnitValue;
import app.coroutines.ContinuationImpl2;
import app.dialog.KotlinIntrinsics;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope;
import coroutines.context.Continuation;

/**
 * Puts the view model back to its starting state: loading idle and nothing selected.
 */
public final class ResetStateCoroutine extends ContinuationImpl2 implements Function2 {
    public final DocumentsViewModel viewModel;

    public ResetStateCoroutine(DocumentsViewModel documentsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        DocumentsViewModel documentsViewModel = this.viewModel;
        // The load state is reset first and the selection second, so observers see the idle state
        // before the selection is emptied.
        documentsViewModel.loadState.update(IdleState.INSTANCE);
        documentsViewModel.selectedDocumentIds.update(EmptySelection.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
