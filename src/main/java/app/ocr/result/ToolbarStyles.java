/*
 * Holds two shared composable lambdas, each created once with a fixed key in the static
 * initializer. iconStyle wraps the MORE_VERT icon content, and labelStyle wraps the DIVIDER
 * content.
 */
package app.ocr.result;

import composables.ComposableLambda;
import composables.LambdaDefaults;

public abstract class ToolbarStyles
{
    public static final ComposableLambda iconStyle;
    public static final ComposableLambda labelStyle;

    static {
        ToolbarIcons moreVert = ToolbarIcons.MORE_VERT;
        Object sentinel = LambdaDefaults.sentinel;
        iconStyle = new ComposableLambda(-1009617488, moreVert, false);
        labelStyle = new ComposableLambda(-1953781681, ToolbarIcons.DIVIDER, false);
    }
}
