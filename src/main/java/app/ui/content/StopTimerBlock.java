/*
 * Coroutine body that passes a captured millis value to TimerState.schedule for the TimerScope it
 * receives. A new copy is made per invocation, with the receiver kept in L$0. invoke then runs the
 * copy to completion at once and returns Unit. The schedule call gets the state, its current
 * value, millis and 1.
 */
package app.ui.content;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopTimerBlock extends SuspendLambda implements Function2 {
    public Object L$0;
    public final long $millis;

    public StopTimerBlock(long millis, Continuation continuation) {
        super(2, continuation);
        this.$millis = millis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StopTimerBlock stopTimerBlock = new StopTimerBlock(this.$millis, continuation);
        stopTimerBlock.L$0 = obj;
        return stopTimerBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver cast here fails with ClassCastException for anything but a TimerScope.
        StopTimerBlock stopTimerBlock = (StopTimerBlock) create((TimerScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stopTimerBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        TimerState timerState = ((TimerScope) this.L$0).timerState;
        // millis comes from the constructor, while current is taken fresh from timerState on each
        // run.
        TimerState.schedule(timerState, timerState.current, this.$millis, 1);
        return Unit.INSTANCE;
    }
}
