/*
 * Carries the suspended state of ScopedAction.perform and calls perform again with itself when
 * resumed.
 */
package app.document3;

import coroutines.action.ScopedAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ScopedAction owner;

    public FlowContinuation(ScopedAction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on resume while the lower bits stay intact.
        state |= 0x80000000;
        return owner.perform(null, this);
    }
}
