package app.scan.pipeline;

import F5.Function5;
import p4.SessionState;
import p4.SessionStates;
import x5.CoroutineSingletons;
import s5.Unit;
import coroutines.context.Continuation;
import y5.SuspendLambda;

/**
 * Combines four flow values into one Boolean. Detection may run only while detection is enabled,
 * capturing is on, the session state equals READY and nothing is being shared.
 */
public final class CanProceedCheck extends SuspendLambda implements Function5 {
    public boolean detectionEnabled;
    public boolean capturing;
    public SessionState state;
    public boolean sharing;

    public CanProceedCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        SessionState sessionState = (SessionState) obj3;
        boolean booleanValue3 = ((Boolean) obj4).booleanValue();
        // The argument order must match the flow array in DocumentScanViewModel: enabled,
        // capturing, state, sharing. A new instance per emission keeps one emission's values out
        // of the next.
        CanProceedCheck canProceedCheck = new CanProceedCheck(5, (Continuation) obj5);
        canProceedCheck.detectionEnabled = booleanValue;
        canProceedCheck.capturing = booleanValue2;
        canProceedCheck.state = sessionState;
        canProceedCheck.sharing = booleanValue3;
        return canProceedCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.dialog.KotlinIntrinsics.throwOnFailure(obj);
        return Boolean.valueOf(this.detectionEnabled && this.capturing && app.dialog.KotlinIntrinsics.areEqual(this.state, SessionStates.READY) && !this.sharing);
    }
}
