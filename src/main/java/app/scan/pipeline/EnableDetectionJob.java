package app.scan.pipeline;

import F5.Function2;
import s5.Unit;
import coroutines.context.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Pushes each emitted can-proceed value into the scanner's enabled switch, so the scanner follows
 * the combined flags rather than any single one.
 */
public final class EnableDetectionJob extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final DocumentScanViewModel dvm;

    public EnableDetectionJob(DocumentScanViewModel dvm, Continuation continuation) {
        super(2, continuation);
        this.dvm = dvm;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnableDetectionJob job = new EnableDetectionJob(this.dvm, continuation);
        // The emitted Boolean is unboxed here, so a null emission throws NullPointerException
        // before the job runs.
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
