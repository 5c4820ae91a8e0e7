/*
 * Suspension frame for StorageOperations.run: resuming stores the value in lastResult, leaving the
 * separate result field untouched, sets the highest bit of stateBits, and re-enters run with this
 * frame.
 */
package app.storage;

import fs.Source;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl {
    public Object lastResult; public int stateBits; public Source source; public Object result; public final StorageOperations storage;
    public StorageContinuation(StorageOperations storage, Continuation<? super Object> completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.stateBits |= 0x80000000;
        return StorageOperations.run(this.storage, this);
    }
}
