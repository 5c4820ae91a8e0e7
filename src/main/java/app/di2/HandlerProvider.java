/*
 * Creates a new RetainedLifecycleImpl on every get(); ComponentModule wraps it in DoubleCheck so
 * that only one is kept.
 */
package app.di2;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class HandlerProvider implements Provider {
    public HandlerProvider() {
    }

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
