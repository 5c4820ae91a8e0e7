/*
 * Holds one shared ComposableLambda wrapping the OverflowMenuContent extra-items body, built once
 * at class initialization.
 */
package app.dialog;

import composable.ComposableLambda;
import composable.LambdaDefaults;

public abstract class ComposeSingletonsD {
    public static final ComposableLambda lambda1767568382;

    static {
        OverflowMenuContent extra = OverflowMenuContent.EXTRA_ITEMS;
        Object defaults = LambdaDefaults.marker;
        lambda1767568382 = new ComposableLambda(-1767568382, extra, false);
    }
}
