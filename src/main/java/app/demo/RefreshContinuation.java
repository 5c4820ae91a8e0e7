/*
 * Holds resume state for a suspended SuspendAction.execute call. On resume, invokeSuspend records
 * the result, sets label's top bit, and re-enters execute with null and itself.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public RefreshContinuation(SuspendAction coroutine, Continuation continuation) {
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
