/*
 * The body of a suspend lambda that takes the emitted Boolean. Each emission builds a fresh
 * instance holding the value, and invokeSuspend writes it to the view model's isLoading.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects the landing flag of the settings into the view model's isLoading, its only writer.
 */
public final class CameraAvailableCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;
    public final DocumentsViewModel viewModel;

    public CameraAvailableCollector(DocumentsViewModel documentsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CameraAvailableCollector l = new CameraAvailableCollector(this.viewModel, continuation);
        // The cast unboxes the emission; a null would throw NullPointerException.
        l.value = (Boolean) object;
        return l;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke is the entry point: it creates the instance for this value and runs its body at
        // once, returning Unit.
        return ((CameraAvailableCollector) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        KotlinIntrinsics.throwOnFailure(object);
        this.viewModel.isLoading.setValue(this.value);
        return Unit.INSTANCE;
    }
}
