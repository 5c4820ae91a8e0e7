/*
 * Holds resume state for a suspended SuspendAction.execute call. invokeSuspend stores the result,
 * sets label's sign bit, and re-enters execute with a null first argument and itself as
 * continuation.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public SaveContinuation(SuspendAction coroutine, Continuation continuation) {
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
