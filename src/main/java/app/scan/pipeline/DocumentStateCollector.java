/*
 * Coroutine body that, each time it is started, asks the detector for its current status. It then
 * writes into the presenter's permissionGranted holder the boolean that W returns for that status
 * and p3.e_2.a. It has no suspension point, so invokeSuspend finishes in one call and returns
 * Unit.
 */
package app.scan.pipeline;

import U5.n0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DocumentStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentScanViewModel presenter;
    public final p3.b_2 detector;

    public DocumentStateCollector(DocumentScanViewModel presenter, p3.b_2 detector, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.detector = detector;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DocumentStateCollector(this.presenter, this.detector, completion);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Each call builds a new instance through create, so every run gets its own object, and
        // then runs its body with Unit as the resume value.
        return ((DocumentStateCollector)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        q4.k_2.r1(value);
        n0_2 permissionGranted = this.presenter.permissionGranted;
        p3.f_2 status = ((p3.a_2)this.detector).b();
        q4.k_2.j0("<this>", status);
        permissionGranted.k(q4.k_2.W(status, p3.e_2.a));
        return Unit.INSTANCE;
    }
}
