/*
 * Handles one int at a time. invoke builds a fresh instance through create, which copies the
 * number into counter, and then runs invokeSuspend. invokeSuspend sets the view model's
 * dialogState to EmptyPreviewContent when the count qualifies, and always returns Unit without
 * suspending.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CounterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public int counter;
    public final DocumentsViewModel viewModel;

    public CounterCollector(DocumentsViewModel documentsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CounterCollector l = new CounterCollector(this.viewModel, continuation);
        l.counter = ((Number)object).intValue();
        return l;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CounterCollector)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(object);
        int n = this.counter;
        // Every tenth non-zero count updates the dialog state
        if (n != 0 && n % 10 == 0) {
            this.viewModel.dialogState.setValue(EmptyPreviewContent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
