/*
 * Declares a composition local key whose default value provider returns null.
 */
package app.scan;

import lambda.LocalFactory;

import state.LocalKey;

public abstract class EmptyLocalHolder {
    public static final LocalKey emptyLocal = LocalFactory.create(ProviderFunction.NO_REGISTRY_OWNER);
}
