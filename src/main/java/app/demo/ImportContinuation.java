/*
 * Holds resume state for a suspended DocumentFlow.emit call. invokeSuspend stores the result, sets
 * the sign bit of label, and re-enters emit with null and itself as continuation.
 */
package app.demo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final DocumentFlow owner;

    public ImportContinuation(DocumentFlow documentRunActivity, Continuation continuation) {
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
