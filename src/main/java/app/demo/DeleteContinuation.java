/*
 * Keeps resume state for a suspended SuspendAction.execute call. invokeSuspend records the result,
 * ORs Integer.MIN_VALUE into label, and re-enters execute with null and itself as continuation.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public DeleteContinuation(SuspendAction coroutine, Continuation continuation) {
        super(continuation);
        this.owner = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
