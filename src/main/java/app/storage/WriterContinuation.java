/*
 * Suspension frame for PointClamper.clamp: resuming saves the value in result, sets the highest
 * bit of stateBits while keeping the lower bits, and re-enters clamp with a null first argument
 * and this frame.
 */
package app.storage;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

public final class WriterContinuation extends ContinuationImpl {
    public Object result; public PointClamper serializer; public StorageOperations storage; public boolean flag; public int stateBits; public final PointClamper owner;

    public WriterContinuation(PointClamper owner, Continuation<? super Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.clamp(null, this);
    }
}
