/*
 * Stores the resume result and hands control back to the static DraftScanningSession.resetSession
 * for owner2, using itself as the continuation.
 */
package app.document3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagesContinuation extends ContinuationImpl {
    public DraftScanningSession owner;
    public Object result;
    public int state;
    public final DraftScanningSession owner2;

    public PagesContinuation(DraftScanningSession owner2, Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption; the lower bits are left as they were.
        state |= 0x80000000;
        return DraftScanningSession.resetSession(owner2, this);
    }
}
