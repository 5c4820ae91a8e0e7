/*
 * Stores resume state for a suspended SuspendAction.execute call. When resumed, invokeSuspend
 * keeps the result, ORs Integer.MIN_VALUE into label, and calls execute with null and this object.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public SelectContinuation(SuspendAction coroutine, Continuation continuation) {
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
