/*
 * Wraps a cancellable continuation so that resuming it also records an owner on the semaphore
 * through OWNER_UPDATER. Every call is forwarded to the delegate, and the two resume paths also
 * attach a T5.b_2 callback built from the semaphore and this wrapper.
 */
package app.sync;

import R5.F0_2;
import R5.l_2;
import R5.z_2;

import W5.s_2;

import s5.w_2;

public final class SemaphoreContinuation implements R5.j_2, F0_2 {
    public final Semaphore semaphore;
    /**
     * Every continuation method not tied to ownership is passed straight through to this object.
     */
    public final l_2 delegate;
    public final Object owner;

    public SemaphoreContinuation(Semaphore semaphore, l_2 delegate, Object owner) {
        this.semaphore = semaphore;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void a(s_2 segment, int index) {
        this.delegate.a(segment, index);
    }

    @Override
    public final void b(Object value, F5.f_2 onCancellation) {
        // The owner is recorded before the delegate is resumed.
        Semaphore.OWNER_UPDATER.set(this.semaphore, this.owner);
        this.delegate.b(value, new T5.b_2(2, this.semaphore, this));
    }

    @Override
    public final void c(F5.c_2 handler) {
        this.delegate.c(handler);
    }

    @Override
    public final void g(z_2 dispatcher) {
        this.delegate.g(dispatcher);
    }

    @Override
    public final w5.j_2 getContext() {
        return this.delegate.e;
    }

    @Override
    public final boolean i(Throwable cause) {
        return this.delegate.i(cause);
    }

    @Override
    public final w.a_2 n(Object result, F5.f_2 onCancellation) {
        // The result is cast to the unit type, so callers must pass that value.
        w_2 unit = (w_2) result;
        Semaphore semaphore = this.semaphore;
        w.a_2 tryResume = this.delegate.F(unit, new T5.b_2(2, semaphore, this));
        // The owner is written only when the delegate returns a non-null token, unlike b, which
        // writes it before resuming.
        if (tryResume != null) {
            Semaphore.OWNER_UPDATER.set(semaphore, this.owner);
        }
        return tryResume;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final w.a_2 s(Throwable cause) {
        return this.delegate.s(cause);
    }

    @Override
    public final void y(Object token) {
        this.delegate.y(token);
    }
}
