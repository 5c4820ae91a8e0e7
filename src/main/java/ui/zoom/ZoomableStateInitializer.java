/*
 * A zero-argument factory that builds a ZoomableState with no translation and its scale starting
 * at the minimum. The ZoomableState constructor rejects a minimum that is not below the maximum.
 */
package ui.zoom;

import lambdas.ArityLambda;

import functions.Function0;

public final class ZoomableStateInitializer extends ArityLambda implements Function0 {
    public final float maxScale;
    public final float minScale;

    public ZoomableStateInitializer(float f, float f2) {
        super(0);
        this.minScale = f;
        this.maxScale = f2;
    }

    @Override
    public final Object invoke() {
        return new ZoomableState(this.minScale, this.maxScale, 0.0f, 0.0f, this.minScale);
    }
}
