/*
 * A zero-argument function whose invoke always returns null; it holds no state, so the single
 * INSTANCE built with arity 0 can serve every caller.
 */
package app.defaults;

import app.lambda.ArityLambda;
import app.lambda.Function0;

public final class NullSupplier extends ArityLambda implements Function0 {

    public static final NullSupplier INSTANCE = new NullSupplier(0);

    @Override
    public final Object invoke() {
        return null;
    }

    public NullSupplier(int arity) {
        super(arity);
    }
}
