/*
 * Zero-argument function that does nothing and returns UnitValue. INSTANCE provides a shared
 * ready-made instance, so callers need not allocate a new one.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.function.NoArgFunction;
import app.lambda.ArityLambda;

public final class UnitLambda extends ArityLambda implements NoArgFunction {
    public static final UnitLambda INSTANCE = new UnitLambda(0);

    public UnitLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
