/*
 * Builds, once at class load, a ComposableLambda under a fixed key around
 * EmptyContentLambda.instance, the kind 0 empty body.
 */
package app.ui.compose;

import app.composable.ComposableLambda;
import app.composable.LambdaDefaults;

public abstract class ComposableCache {
    public static final ComposableLambda lambdaCache;
    static {
        EmptyContentLambda emptyContentLambda0 = EmptyContentLambda.instance;
        Object defaults = LambdaDefaults.marker;
        lambdaCache = new ComposableLambda(1394566308, emptyContentLambda0, false);
    }
}
