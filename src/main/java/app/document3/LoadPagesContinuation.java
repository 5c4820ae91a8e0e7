/*
 * Resumes the static DraftScanningSession.appendPage for owner2, passing null for both value
 * arguments and itself as the continuation.
 */
package app.document3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPagesContinuation extends ContinuationImpl {
    public DraftScanningSession owner;
    public Object result;
    public int state;
    public final DraftScanningSession owner2;

    public LoadPagesContinuation(DraftScanningSession owner2, Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes here, so state 2 becomes 0x80000002.
        state |= 0x80000000;
        return DraftScanningSession.appendPage(owner2, null, null, this);
    }
}
