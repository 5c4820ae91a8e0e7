/*
 * Builds, once at class load, a ComposableLambda under a fixed key around the shared
 * EmptyButtonLambda instance, which emits nothing.
 */
package app.ui.compose;

import app.composable.ComposableLambda;
import app.composable.LambdaDefaults;

public abstract class ButtonLambdaCache {
    public static final ComposableLambda lambda;
    static {
        EmptyButtonLambda emptyButtonLambda0 = EmptyButtonLambda.instance;
        Object defaults = LambdaDefaults.marker;
        lambda = new ComposableLambda(-1677536316, emptyButtonLambda0, false);
    }
}
