/*
 * Stores resume state for a suspended SuspendAction.execute call. invokeSuspend saves the result,
 * sets the top bit of label, and calls execute again with null and this object as continuation.
 */
package app.demo;

import app.actions.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction owner;

    public ExportContinuation(SuspendAction coroutine, Continuation continuation) {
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
