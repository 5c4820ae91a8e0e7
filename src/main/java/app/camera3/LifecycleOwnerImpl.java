/*
 * A LifecycleOwner whose lifecycle is a registry it creates for itself. Callers move it between
 * states through that public field.
 */
package app.camera3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleOwnerImpl implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
