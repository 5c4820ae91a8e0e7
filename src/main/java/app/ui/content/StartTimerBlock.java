/*
 * Coroutine body that reschedules the TimerState of a TimerScope receiver with the captured
 * millis. create binds the receiver into L$0 on a new copy. invoke runs that copy straight through
 * without suspending. invokeSuspend passes the state's current value, millis and 1 to
 * TimerState.schedule.
 */
package app.ui.content;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartTimerBlock extends SuspendLambda implements Function2 {
    public Object L$0;
    public final long $millis;

    public StartTimerBlock(long millis, Continuation continuation) {
        super(2, continuation);
        this.$millis = millis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartTimerBlock startTimerBlock = new StartTimerBlock(this.$millis, continuation);
        startTimerBlock.L$0 = obj;
        return startTimerBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a TimerScope, or this cast throws. create stores it in L$0 for invokeSuspend
        // to read back.
        StartTimerBlock startTimerBlock = (StartTimerBlock) create((TimerScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startTimerBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        TimerState timerState = ((TimerScope) this.L$0).timerState;
        // current is read from the same TimerState that is passed as the first argument, at the
        // moment of this call.
        TimerState.schedule(timerState, timerState.current, this.$millis, 1);
        return Unit.INSTANCE;
    }
}
