package app.vector;

import G5.k_2;

import app.lazy.S_2;

/**
 * Holds the shared value created from {@link ZeroVectorSupplier#ZERO}.
 */
public abstract class VectorDefaults {
    /**
     * Built once, when this class is initialized, from the shared ZERO supplier.
     */
    public static final S_2 zeroVectorState = k_2.l(ZeroVectorSupplier.ZERO);
}
