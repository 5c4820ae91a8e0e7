/*
 * Suspension frame for StorageReader.read: invokeSuspend records the resumed value, sets the
 * highest bit of stateBits without clearing the others, and re-enters read with a null first
 * argument and this frame, so read must take its state from these public fields.
 */
package app.storage;

import fs.FilePath;
import fs.Handle;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

public final class ReaderContinuation extends ContinuationImpl {
    public Handle first; public Handle second; public Object result; public int stateBits; public FilePath path; public final StorageReader owner;

    public ReaderContinuation(StorageReader owner, Continuation<? super Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.read(null, this);
    }
}
