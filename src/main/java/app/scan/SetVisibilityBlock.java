/*
 * Coroutine body that applies a visibility request to a VisibilityController. It may first cancel
 * the controller's current transition, then records the requested value in the controller's a
 * field and runs its c callback if one is set. invoke builds a fresh copy for each call and runs
 * it straight through, so the body never suspends and always yields Unit.
 */
package app.scan;

import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetVisibilityBlock extends SuspendLambda implements Function2 {
    public final VisibilityController owner;
    public final boolean visible;

    public SetVisibilityBlock(VisibilityController visibilityController, boolean visible, Continuation continuation) {
        super(2, continuation);
        this.owner = visibilityController;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetVisibilityBlock(this.owner, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The R5.D_2 receiver is only cast. The copy keeps just owner, visible and the new
        // continuation.
        SetVisibilityBlock setVisibilityBlock = (SetVisibilityBlock) create((R5.D_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setVisibilityBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        // Hiding while a transition runs that was not started cancels it
        if (!this.visible && !this.owner.started && this.owner.a) {
            VisibilityTransition instance = this.owner.current;
            if (instance != null) {
                instance.cancel();
            }
        }
        // This write comes after the check above because that check must still see the previous
        // value of a.
        this.owner.a = this.visible;
        Function0 function0 = this.owner.c;
        // c is optional, and a null callback is simply skipped after a has been updated.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
