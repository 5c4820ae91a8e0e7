/*
 * Wraps the two PlaceholderContent singletons in ComposableLambda instances, each with its own
 * fixed integer key and false, created once in the static initializer.
 */
package app.ui;

import composable.ComposableLambda;
import composable.LambdaDefaults;

public abstract class UiComposables {
    public static final ComposableLambda CONTENT_A;
    public static final ComposableLambda CONTENT_B;

    static {
        PlaceholderContent first = PlaceholderContent.FIRST;
        Object lambdaDefault = LambdaDefaults.DEFAULT;
        CONTENT_A = new ComposableLambda(-1018578432, first, false);
        PlaceholderContent second = PlaceholderContent.SECOND;
        CONTENT_B = new ComposableLambda(-1700047716, second, false);
    }
}
