/*
 * Continuation frame for ScopedAction.perform. On resume it stores the result, sets the sign bit
 * of stateBits and calls perform again with itself, following the usual coroutine state-machine
 * pattern for marking a resumed call.
 */
package app.scan.pipeline;

import d0.ScopedAction;
import coroutines.context.Continuation;
import y5.ContinuationImpl;

public final class StatefulContinuation extends ContinuationImpl {
    public final ScopedAction owner;
    public int stateBits;
    public Object result;

    public StatefulContinuation(ScopedAction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.perform(null, this);
    }
}
