/*
 * Holds the saved state of a suspended ScanningSessionBase.runWhileLoading call and re-enters that
 * method when resumed.
 */
package app.document3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public ScanningSessionBase owner;
    public Object result;
    public int state;
    public final ScanningSessionBase owner2;

    public DocumentContinuation(ScanningSessionBase owner2, Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit keeps the lower bits, so state 1 becomes 0x80000001.
        state |= 0x80000000;
        return owner2.runWhileLoading(null, this);
    }
}
