/*
 * Holds two shared ComposableLambda instances wrapping the ToolbarContent secondary and tertiary
 * bodies; both are built once during class initialization, the secondary one first.
 */
package app.dialog;

import composable.ComposableLambda;
import composable.LambdaDefaults;

public abstract class ComposeSingletonsC {
    public static final ComposableLambda lambda1123721802;
    public static final ComposableLambda lambda1219212238;

    static {
        ToolbarContent secondary = ToolbarContent.SECONDARY_ICON;
        Object defaults = LambdaDefaults.marker;
        lambda1219212238 = new ComposableLambda(1219212238, secondary, false);
        ToolbarContent tertiary = ToolbarContent.TERTIARY_ICON;
        lambda1123721802 = new ComposableLambda(1123721802, tertiary, false);
    }
}
