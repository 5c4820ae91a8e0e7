/*
 * A coroutine body that clears the view model's selection: loadState becomes NoSelection.instance
 * and the selected document ids become the empty set. invoke builds a copy through create and runs
 * it at once, and the body never suspends.
 */
package app.demo;

import kotlin.collections.EmptySet;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog.KotlinIntrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        Unit unit = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        DocumentsViewModel documentsViewModel = this.viewModel;
        // Both writes run one after the other with no suspension between them. The ids are
        // replaced by the shared EmptySet rather than emptied in place.
        documentsViewModel.loadState.setValue(NoSelection.instance);
        documentsViewModel.selectedDocumentIds.setValue(EmptySet.INSTANCE);
        return Unit.INSTANCE;
    }
}
