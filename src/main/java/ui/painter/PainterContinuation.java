/*
 * Resumption state for a suspended PainterLoader.load call. It keeps the label and the last result
 * between suspensions. When resumed, it stores the incoming result and calls load again, passing
 * itself as the continuation.
 */
package ui.painter;

import coroutines.context.Continuation;

import imageloading.PainterLoader;

import coroutines.impl.ContinuationImpl;

public final class PainterContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PainterLoader modifier;

    public PainterContinuation(PainterLoader painterLoader, Continuation continuation) {
        super(continuation);
        this.modifier = painterLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this continuation as resumed before re-entering load
        this.label |= Integer.MIN_VALUE;
        return this.modifier.load(null, this);
    }
}
