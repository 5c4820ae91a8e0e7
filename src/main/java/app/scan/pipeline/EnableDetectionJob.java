/*
 * Collector step that forwards each combined readiness value to the scanner's setEnabled. create
 * copies the emitted Boolean into a new job's enabled field, and invoke runs that job's body at
 * once. Each emission therefore acts on its own instance, and the body finishes without
 * suspending.
 */
package app.scan.pipeline;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EnableDetectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final DocumentScanViewModel dvm;

    public EnableDetectionJob(DocumentScanViewModel dvm, Continuation continuation) {
        super(2, continuation);
        this.dvm = dvm;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnableDetectionJob job = new EnableDetectionJob(this.dvm, continuation);
        // Unboxing would throw NullPointerException on null, but the readiness flow built in the
        // view model emits only Boolean.valueOf results.
        job.enabled = ((Boolean) obj).booleanValue();
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        EnableDetectionJob job = (EnableDetectionJob) create(bool, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.dialog.KotlinIntrinsics.throwOnFailure(obj);
        boolean enabled = this.enabled;
        this.dvm.documentScanner.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
