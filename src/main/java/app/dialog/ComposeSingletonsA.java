/*
 * Holds two shared ComposableLambda instances, one wrapping the OverflowMenuContent default-items
 * body and one the alternate-items body, each created once in the static initializer with its
 * numeric key.
 */
package app.dialog;

import composable.ComposableLambda;
import composable.LambdaDefaults;

public abstract class ComposeSingletonsA {
    public static final ComposableLambda lambda1084053942;
    public static final ComposableLambda lambda1358885261;

    static {
        OverflowMenuContent dropdown = OverflowMenuContent.DEFAULT_ITEMS;
        Object defaults = LambdaDefaults.marker;
        lambda1084053942 = new ComposableLambda(1084053942, dropdown, false);
        OverflowMenuContent alternate = OverflowMenuContent.ALTERNATE_ITEMS;
        lambda1358885261 = new ComposableLambda(-1358885261, alternate, false);
    }
}
