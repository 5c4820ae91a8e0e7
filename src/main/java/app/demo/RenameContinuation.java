/*
 * Keeps resume state for a suspended DocumentFlow.emit call. invokeSuspend saves the result, sets
 * the sign bit of label, and calls emit again with null and this continuation.
 */
package app.demo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenameContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final DocumentFlow owner;

    public RenameContinuation(DocumentFlow documentRunActivity, Continuation continuation) {
        super(continuation);
        this.owner = documentRunActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
