/*
 * Coroutine body that sets the view model's isDetecting flow to false. invoke builds a fresh job
 * through create, bound to the same view model, and runs its body at once. The body never
 * suspends, so Unit is returned directly.
 */
package app.scan.pipeline;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearPendingFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentScanViewModel dvm;

    public ClearPendingFlagJob(DocumentScanViewModel dvm, Continuation continuation) {
        super(2, continuation);
        this.dvm = dvm;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPendingFlagJob(this.dvm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearPendingFlagJob job = (ClearPendingFlagJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit localUnit = Unit.INSTANCE;
        job.invokeSuspend(localUnit);
        return localUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.dialog.KotlinIntrinsics.throwOnFailure(obj);
        // A StateFlow notifies collectors only when the value differs, so writing false while it
        // is already false has no effect.
        this.dvm.isDetecting.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
