/*
 * Shared no-argument providers: RANDOM_KEY returns a fresh random UUID string on each call, and
 * the other two instances return null, serving as default providers for composition local keys.
 */
package app.scan;

import fn.NoArgFunction;

import java.util.UUID;

import lambda.FunctionBase;

public final class ProviderFunction extends FunctionBase implements NoArgFunction {
    public static final ProviderFunction RANDOM_KEY = new ProviderFunction(0);
    public static final ProviderFunction NO_REGISTRY_OWNER = new ProviderFunction(1);
    public static final ProviderFunction NO_DISPATCHER_OWNER = new ProviderFunction(2);
    public final int kind;

    public ProviderFunction(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UUID.randomUUID().toString();
            default:
                return null;
        }
    }
}
