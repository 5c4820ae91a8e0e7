/*
 * Saves the resume result and re-enters owner.loadDefaultFilter with this continuation, so that
 * suspended call can carry on.
 */
package app.document3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPagesContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DraftScanningSession owner;

    public GetPagesContinuation(DraftScanningSession owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks resumption by setting the sign bit; any earlier value in the lower bits survives.
        state |= 0x80000000;
        return owner.loadDefaultFilter(this);
    }
}
