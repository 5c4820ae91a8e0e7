/*
 * Combines four values into one readiness Boolean that is true only when detection is enabled,
 * capturing is on, the session state equals READY and no share is in progress. invoke copies the
 * four values into a fresh instance and runs its body at once, so one instance can serve as the
 * combine lambda for every emission.
 */
package app.scan.pipeline;

import kotlin.jvm.functions.Function5;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CanProceedCheck extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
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
        // A new instance per call keeps each emission's values apart, because the fields hold
        // per-call state.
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
        // Example: (true, true, READY, false) gives true, while flipping sharing to true gives
        // false.
        return Boolean.valueOf(this.detectionEnabled && this.capturing && app.dialog.KotlinIntrinsics.areEqual(this.state, SessionState.READY) && !this.sharing);
    }
}
