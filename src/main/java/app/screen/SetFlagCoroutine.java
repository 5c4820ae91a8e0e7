/*
 * Suspend lambda that sets the captured state to true and completes without suspending. invoke
 * builds a fresh instance through create, bound to the given continuation, then runs invokeSuspend
 * on that instance with Unit and returns Unit directly.
 */
package app.screen;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.lazy.n0_2;

public final class SetFlagCoroutine extends SuspendLambda implements Function2 {
    public final n0_2 flag;

    public SetFlagCoroutine(n0_2 mutableStateFlag, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableStateFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagCoroutine(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagCoroutine setFlagCoroutine = (SetFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but never returned, because nothing here waits.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
