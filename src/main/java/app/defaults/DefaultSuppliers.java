/*
 * Exposes one shared LocalKey built from the null-returning NullSupplier singleton.
 */
package app.defaults;

import app.lazy.LocalKey;

public abstract class DefaultSuppliers {

    public static final LocalKey PROVIDER = new LocalKey(NullSupplier.INSTANCE);
}
