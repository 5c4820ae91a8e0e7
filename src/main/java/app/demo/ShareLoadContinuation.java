/*
 * Holds resume state for a suspended SuspendAction.execute call. invokeSuspend records the result,
 * sets the top bit of label, and re-enters execute with null and this continuation.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareLoadContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public ShareLoadContinuation(SuspendAction actionImpl, Continuation continuation) {
        super(continuation);
        this.owner = actionImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
