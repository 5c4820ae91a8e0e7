/*
 * Suspension frame for PointClamper.clampAll: resuming saves the value in result, sets the highest
 * bit of stateBits, and calls owner.clampAll again with null and this frame, so clampAll reads its
 * progress from these public fields.
 */
package app.storage;

import fs.Dispatchers;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

public final class WriterBContinuation extends ContinuationImpl {
    public PointClamper serializer; public Dispatchers path; public Object result; public Object data; public Object fileSystem; public int stateBits; public final PointClamper owner;

    public WriterBContinuation(PointClamper owner, Continuation<? super Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.clampAll(null, this);
    }
}
