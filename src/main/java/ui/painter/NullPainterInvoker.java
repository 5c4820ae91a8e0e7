/*
 * A zero-argument function whose shared INSTANCE always returns null. It supplies the default for
 * the painter-state local key in PainterDefaults.
 */
package ui.painter;

import lambdas.ArityLambda;

import functions.Function0;

public final class NullPainterInvoker extends ArityLambda implements Function0 {
    public static final NullPainterInvoker INSTANCE = new NullPainterInvoker(0);

    public NullPainterInvoker(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
