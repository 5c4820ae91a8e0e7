package app.vector;

import G5.l_2;

import app.ocr.ui.X_2;

/**
 * Supplies an {@link X_2} whose four components are all zero.
 */
public final class ZeroVectorSupplier extends l_2 implements F5.a_2 {
    public static final ZeroVectorSupplier ZERO = new ZeroVectorSupplier(0);

    @Override
    public final Object invoke() {
        // A new X_2 is built on every call, so callers never share one instance.
        float zero = 0;
        return new X_2(zero, zero, zero, zero);
    }

    public ZeroVectorSupplier(int arity) {
        super(arity);
    }
}
