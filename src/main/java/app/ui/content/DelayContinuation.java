/*
 * Continuation for Delays.awaitDelay. On resumption it stores the incoming result, sets the sign
 * bit of label, and calls awaitDelay again with itself as the continuation.
 */
package app.ui.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public G5.y_2 collector;
    public e1.t_2 source;
    public int label;
    public Object result;

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return Delays.awaitDelay(0L, null, this);
    }
}
