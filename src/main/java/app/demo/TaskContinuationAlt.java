package app.demo;

import app.coroutines.ContinuationImpl;
import app.tasks.SuspendCall;
import coroutines.context.Continuation;

/**
 * Holds the result and flag bits for SuspendCall.execute between resumptions, and re-enters
 * execute with itself.
 */
public final class TaskContinuationAlt extends ContinuationImpl {
    public final SuspendCall owner;
    public Object result;
    public int flags;

    public TaskContinuationAlt(SuspendCall suspendCall, Continuation continuation) {
        super(continuation);
        this.owner = suspendCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the result and marks the continuation as resumed before re-entering the call.
        this.result = obj;
        // Sets the sign bit and keeps the other bits. For example, flags 3 becomes
        // Integer.MIN_VALUE | 3.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
