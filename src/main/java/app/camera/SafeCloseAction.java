/*
 * One-argument callback that releases the held handle and returns Unit, ignoring its argument. Any
 * Throwable from release is caught and discarded, so invoking it does not throw even when
 * releasing fails.
 */
package app.camera;

import basetypes.Unit;

import coroutinecore.ResumableContinuation;
import coroutinecore.ResumableContinuationImpl;

import functions.Function1;

import resourceimpl.ReleasableImpl;

import resources.Releasable;

public final class SafeCloseAction implements Function1 {
    public final Releasable closeable;
    public final ResumableContinuation continuation;

    public SafeCloseAction(ReleasableImpl handle, ResumableContinuationImpl continuation) {
        this.closeable = handle;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ((ReleasableImpl) closeable).release();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }
}
