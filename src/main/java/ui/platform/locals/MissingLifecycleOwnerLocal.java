package ui.platform.locals;

import base.ArityLambda;

import functions.Function0;

/**
 * Default for the lifecycle-owner local. Reading the local where no owner was provided throws
 * IllegalStateException.
 */
public final class MissingLifecycleOwnerLocal extends ArityLambda implements Function0 {
    public static final MissingLifecycleOwnerLocal Default = new MissingLifecycleOwnerLocal(0);

    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present".toString());
    }

    public MissingLifecycleOwnerLocal(int i) {
        super(i);
    }
}
