/*
 * Builds, once at class load, a ComposableLambda under a fixed key around
 * EmptyContentLambda.instanceWithFlag, the kind 1 empty body.
 */
package app.ui.compose;

import app.composable.ComposableLambda;
import app.composable.LambdaDefaults;

public abstract class CanvasLambdaCache {
    public static final ComposableLambda lambda;
    static {
        EmptyContentLambda emptyContentLambda0 = EmptyContentLambda.instanceWithFlag;
        Object defaults = LambdaDefaults.marker;
        lambda = new ComposableLambda(-508102891, emptyContentLambda0, false);
    }
}
